/*
 * Shows a dialog that previews one resource, named by a key and a type passed in its arguments,
 * and lists its content in a grid or a list. The companion show packs those arguments. setupViews
 * reads them, builds the adapter and wires retry and ad-cover callbacks. observeViewModel binds
 * loading, error, content, progress and download state to the views, then calls load with the
 * stored key and type. So the key and type must be read first, or the defaults null and 1 are
 * used. Adapter clicks lead to keyboard setup, an unlock sheet or the tryout screen, chosen by the
 * view model's unlock state.
 */
package britenix

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.analytics3.DetailEnterEvent
import analytics.PreviewNaBase
import app.analytics3.TaApplyEnterEvent
import app.analytics3.TaDetailExitEvent
import analytics.UnlockNaBase
import app.analytics3.UnlockRwBase
import model.DiyBgViewModel
import app.peltelix.BritenixContentViewItem
import app.misc.CodecHelper
import app.setup.createKeyboardArgs
import app.util.click.ScreenSize
import app.utils.getSource
import com.android.billingclient.api.ViewUtils
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import ui.binding.ContentStatusBinding
import theme.ui.PageCallback
import theme.ui.RalveTraView
import base.BaseViewBindingDialogFragment
import app.unlock.UnlockSheetFragment
import java.lang.ref.WeakReference
import decoration.GridSpacingDecoration
import coroutines.DimensionUtils

class BritenixPreviewFragment : BaseViewBindingDialogFragment<ContentStatusBinding>(), RalveTraView {
    override fun getDispatcher() = UnlockNaBase.UnlockNaKindC
    override fun getPageState() = UnlockRwBase.TaUnlockRwEvent
    private var adapter: BritenixPreviewAdapter? = null
    private val viewModel by viewModels<DiyBgViewModel>()
    private val contentBinding: ContentStatusBinding get() = viewBinding!! as ContentStatusBinding
    private var resKey: String? = null
    /**
     * Type 1, 2 and 3 each pick their own analytics event, setup name, layout and tryout scene.
     * Any other value falls back to the type 1 event and to default values elsewhere.
     */
    private var resType: Int = 1
    override fun getTitle(): String {
        return getString(R.string.keyboards_unlock_title)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ContentStatusBinding {
        return ContentStatusBinding.inflate(inflater, container, false)
    }

    override fun observeViewModel() {
        // isInvisible keeps the content's layout space while loading, so the dialog does not
        // collapse.
        viewModel.isLoading.observe(this) {
            binding.statusPage.setLoadingVisible(it)
            binding.flContentLayout.isInvisible = it
        }
        // Every error emission hides the content, even a false one, so content only comes back
        // through a later loading or item update.
        viewModel.isError.observe(this) {
            binding.flContentLayout.isInvisible = true
            binding.statusPage.setErrorVisible(it)
        }
        // A null item hides the content and clears the list, because submitList receives null.
        viewModel.currentItem.observe(this) {
            binding.flContentLayout.isInvisible = it == null
            binding.tvTitle.text = it?.title
            adapter?.submitList(it?.content?.map { c -> BritenixContentViewItem(c) })
        }
        viewModel.progress.observe(this) {
            listener?.get()?.onProgress(it)
            // At 100 the callback gets onProgress(100) first and then onCancel.
            if (it == 100) {
                listener?.get()?.onCancel()
            }
        }
        viewModel.downloadStatus.observe(this) { status ->
            status?.let {
                // Null statuses are skipped. Only status 2 reaches onDownloadStarted.
                if (it == 2) {
                    listener?.get()?.onDownloadStarted()
                }
            }
        }
        viewModel.load(resKey, resType)
        // Picks the detail-enter event from resType. For example, type 2 records
        // TaDetailEnterEvent, and an unknown type such as 5 records the type 1 event.
        val entry: DetailEnterEvent
        if (resType == 1) {
            entry = DetailEnterEvent.KmDetailEnterEvent
        } else if (resType == 2) {
            entry = DetailEnterEvent.TaDetailEnterEvent
        } else if (resType == 3) {
            entry = DetailEnterEvent.QtDetailEnterEvent
        } else {
            entry = DetailEnterEvent.KmDetailEnterEvent
        }
        // requireActivity throws if the fragment is no longer attached when this runs.
        entry.record(requireActivity())
    }

    override fun setupViews() {
        val source = arguments?.getSource()
        viewModel.trackEnter("popup", source)
        binding.cardView.run {
            layoutParams = layoutParams.also {
                // The card takes two thirds of the screen height, using integer math. For example,
                // a 2400 px screen gives 4800 / 3 = 1600 px.
                it.height = ScreenSize.getScreenHeight(requireContext()) * 2 / 3
            }
        }
        resKey = arguments?.getString("res_key")
        // The elvis fallback covers missing arguments. getInt's own default covers a missing
        // "res_type" entry.
        resType = arguments?.getInt("res_type", 1) ?: 1
        adapter = BritenixPreviewAdapter(resType, {
            // Keyboard setup comes before any unlock handling. The setup screen gets "britenix",
            // "textart", "quote" or "0" for type 1, 2, 3 or anything else.
            if (CodecHelper.needsInputMethodSetup(context)) {
                startActivity(
                    SetupKeyboardActivity.createIntent(
                        requireContext(),
                        createKeyboardArgs(
                            if (resType == 1) "britenix" else if (resType == 2) "textart" else if (resType == 3) "quote" else "0",
                            "other"
                        )
                    )
                )
            } else {
                val state = viewModel.getUnlockState()
                // State 1 tracks the click and opens the sheet in mode 0. State 3 goes straight to
                // the tryout screen. Every other state opens the sheet in mode 1 and reloads.
                when (state) {
                    1 -> {
                        viewModel.trackEvent("unlock_click")
                        showUnlockSheet(0)
                        viewModel.trackAction("show")
                    }

                    3 -> {
                        showEmpty()
                    }

                    else -> {
                        showUnlockSheet(1)
                        viewModel.refresh()
                    }
                }
            }
        })
        binding.recyclerView.apply {
            // The adapter was assigned just above, so this is non-null. Its viewType 1 gives a
            // three-column grid, and any other value gives a vertical list.
            layoutManager = this@BritenixPreviewFragment.adapter?.run {
                if (viewType == 1) {
                    GridLayoutManager(
                        requireContext(),
                        3
                    )
                } else {
                    LinearLayoutManager(requireContext())
                }
            }
            adapter = this@BritenixPreviewFragment.adapter
            // 4 dp is converted to pixels once and used for every spacing rect below.
            val space = DimensionUtils.dpToPx(requireContext(), 4f)
            addItemDecoration(
                GridSpacingDecoration(
                    Rect(
                        0,
                        space,
                        0,
                        0
                    ), Rect(
                        0,
                        space,
                        0,
                        space
                    ), Rect(
                        0,
                        space,
                        0,
                        0
                    )
                )
            )
        }
        binding.imageView.setOnClickListener {
            dismiss()
        }
        // Retry reloads with the same key and type that observeViewModel used.
        binding.statusPage.setRetryListener {
            viewModel.load(resKey, resType)
        }
        // This is paired with hideAdCovered in onDismiss.
        AdCoverManager.showAdCovered()
        // The index is captured once, so the callback reports the value that was current at setup
        // time.
        val coverIndex = AdCoverManager.coverIndex
        AdCoverManager.addObserver2(
            viewLifecycleOwner,
            object : AdCoverManager.CoverCallback {
                // viewBinding is cast as nullable, so a callback after the view is gone does
                // nothing instead of throwing.
                override fun onCoverShow() {
                    (viewBinding as ContentStatusBinding?)?.adContainer?.let { ViewUtils.hide(it) }
                }

                override fun onCoverHide() {
                    (viewBinding as ContentStatusBinding?)?.adContainer?.let { ViewUtils.show(it) }
                }

                override fun getCoverIndex(): Int {
                    return coverIndex
                }
            }
        )
    }

    /**
     * The sheet is handed this fragment as owner. params is passed through as "key_mode_params",
     * with 0 on first unlock and 1 otherwise.
     */
    fun showUnlockSheet(params: Int) {
        activity?.let { activity ->
            val sheet = UnlockSheetFragment()
            sheet.owner = this
            sheet.arguments = bundleOf().apply {
                putInt("key_mode_params", params)
            }
            // State loss is allowed, so the sheet can be shown even after the activity has saved
            // its state.
            sheet.showAllowingStateLoss(activity.supportFragmentManager, "UnlockSheetFragment")
        }
    }

    /**
     * Tracks an unlock and reloads the item, so the preview shows the new unlock state.
     */
    override fun refresh() {
        viewModel.trackEvent("unlock")
        viewModel.refresh()
    }

    override fun showEmpty() {
        activity?.let { activity ->
            viewModel.trackEvent("apply")
            // Maps types 1, 2 and 3 to scenes 16, 17 and 18. Any other type uses 15.
            val initScene = when (resType) {
                1 -> 16
                2 -> 17
                3 -> 18
                else -> 15
            }
            val intent = TryoutKeyboardActivity.newTypeIntent(activity, initScene, "", null)
            intent.putExtra(
                "extra_britenix_group_key",
                viewModel.currentItem.value?.kbGroupKey
            )
            activity.startActivity(intent)
            // Sends a local broadcast on "action_close_download_activity" after starting the
            // tryout screen.
            LocalBroadcastManager.getInstance(activity.applicationContext).sendBroadcast(
                Intent("action_close_download_activity")
            )
            // State loss is allowed here too, because the dialog may close just after the new
            // activity launches.
            dismissAllowingStateLoss()
        }
    }

    override fun setPackName(packName: String) {
        viewModel.trackAction(packName)
    }

    private var listener: WeakReference<PageCallback>? = null
    /**
     * Only a weak reference is kept, so a caller that is gone simply stops receiving progress and
     * download callbacks.
     */
    override fun setListener(listener: PageCallback?) {
        this.listener = WeakReference(
            listener
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These three events are loaded only when an activity is attached at creation.
        activity?.let {
            TaApplyEnterEvent.TaApplyEnterEntry.load(it)
            UnlockRwBase.TaUnlockRwEvent.load(it)
            UnlockNaBase.UnlockNaKindC.load(it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The exit event is recorded before super.onDismiss, while the activity is still
        // reachable.
        activity?.let { TaDetailExitEvent.DetailExitEntry.record(it) }
        super.onDismiss(dialog)
        AdCoverManager.hideAdCovered()
    }

    override fun onResume() {
        super.onResume()
        // The preview ad is requested again on every resume into the same container.
        PreviewNaBase.PreviewNaEntry.show(binding.adContainer, requireActivity())
    }

    companion object {
        /**
         * Packs the key, type and source into the arguments that setupViews reads back. Source
         * defaults to "keyboard_page_recommend_textart".
         */
        fun show(
            parentFragment: Fragment,
            resKey: String?,
            type: Int,
            source: String = "keyboard_page_recommend_textart"
        ) {
            val bundle = Bundle()
            bundle.putString(
                "res_key",
                resKey
            )
            bundle.putInt(
                "res_type",
                type
            )
            bundle.putString(
                "key_source",
                source
            )
            // The dialog is shown in the parent's child fragment manager, so its lifetime follows
            // that parent.
            BritenixPreviewFragment().apply {
                arguments = bundle
            }.showSafely(
                    parentFragment.childFragmentManager,
                    "BritenixPreviewFragment"
                )
        }
    }
}
