/*
 * Shows a paged list in a RecyclerView fed by BritenixViewModel. It swaps spacer rows for native
 * ads once they are fully visible, and asks the view model for more items when the user scrolls
 * near the end. onCreate reads the arguments and preloads the ad slots and enter event picked by
 * britenixType (1, 2 or 3, with any other value treated as 1). Ad rows are filled through a queue:
 * the adapter reports positions, the first goes into positionLive, and the position observer calls
 * updateItem once that ad kind is available. EventBus messages unlock or relock items, and
 * ad-cover callbacks toggle adapter ads while the fragment is not hidden.
 */
package app.britenix.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.ui.britenix.list.BritenixViewItem
import app.analytics3.DetailEnterEvent
import app.analytics3.TaApplyEnterEvent
import app.analytics3.TaDetailExitEvent
import app.analytics3.TaDetailNabBase
import app.analytics3.TaFeedNaBase
import app.analytics3.TaPreviewNabBase
import app.analytics3.UnlockRwBase
import app.dialog.GeneralDialog
import app.utils.getSource
import base.BaseFragment
import ui.binding.StatusListBinding
import event.EmojiEvent
import britenix.BritenixPreviewFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import subscribe.Subscribe2

class BritenixListFragment : BaseFragment<ViewBinding>() {

    val viewModel: BritenixViewModel by viewModels()
    private val adapter = BritenixAdapter()

    private var category: String? = null
    /**
     * Starts at 1 but is overwritten in onCreate from the arguments, so every mapping below keys
     * off the value stored there.
     */
    var britenixType: Int = 1
    private var source: String = ""



    companion object {
        /**
         * The type is always stored as 2, so a fragment built here uses the KindC ad slots and the
         * TaDetailEnterEvent entry; category and source may be null.
         */
        fun newInstance(category: String?, source: String?) =
            BritenixListFragment().apply {
                arguments = Bundle().apply {
                    putString("tab_britenix_category", category)
                    putInt("tab_britenix_type", 2)
                    putString("key_source", source)
                }
            }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Every other access casts binding to StatusListBinding, so this method must keep
        // returning that binding type.
        return StatusListBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        (binding!! as StatusListBinding).itemList.layoutManager = LinearLayoutManager(requireActivity())
        (binding!! as StatusListBinding).itemList.adapter = adapter

        (binding!! as StatusListBinding).itemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!isAdded) return  // 必须：确保 Fragment 仍在工作
                // Work is done only when scrolling settles. Each spacer among the fully visible
                // rows is replaced in turn, as long as an ad of the current kind can be taken.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = (binding!! as StatusListBinding).itemList.layoutManager as? LinearLayoutManager
                    if (layoutManager != null) {
                        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val last = layoutManager.findLastCompletelyVisibleItemPosition()
                        for (i in first..last) {
                            // With no fully visible row, both positions are -1, so the range is
                            // just -1 and this guard skips it.
                            if (i < 0 || i >= adapter.itemCount) continue
                            val it = adapter.currentList[i]
                            if (it is BritenixSpacerItem) {
                                val adType = when(britenixType) {
                                    1 -> TaFeedNaBase.FeedNaKindA
                                    2 -> TaFeedNaBase.FeedNaKindC
                                    3 -> TaFeedNaBase.FeedNaKindB
                                    else -> TaFeedNaBase.FeedNaKindA
                                }
                                // With no ready ad, the loop stops at the first spacer without
                                // one, and later spacers stay until the next idle pass.
                                val ad = adType.getAd() ?: break
                                val adItem = BritenixAdViewItem(ad)
                                // The edit goes through itemsLive rather than the adapter list, so
                                // the index is checked against this list before writing.
                                val currentList = viewModel.itemsLive.value
                                if (currentList != null && i >= 0 && i < currentList.size) {
                                    // A fresh copy is written back, so the list being replaced is
                                    // not changed in place.
                                    val newList = ArrayList(currentList)
                                    newList[i] = adItem
                                    viewModel.itemsLive.value = newList
                                }
                            }
                        }
                    }
                    // Requests another ad of the same kind after each idle pass, but only while
                    // attached to an activity, so later spacers have something to take.
                    activity?.let {
                        val adType = when(britenixType) {
                            1 -> TaFeedNaBase.FeedNaKindA
                            2 -> TaFeedNaBase.FeedNaKindC
                            3 -> TaFeedNaBase.FeedNaKindB
                            else -> TaFeedNaBase.FeedNaKindA
                        }
                        adType.load(it)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val totalItem = layoutManager.itemCount
                // For example, with 20 items, last visible 19 gives 20 - 19 = 1 and triggers a
                // load, while last visible 18 gives 2 and does not. Upward scrolls (dy <= 0) never
                // trigger, and repeated scroll events inside this zone call requestLoad each time.
                if (totalItem - lastVisible < 2 && dy > 0) {
                    viewModel.requestLoad()
                    val adType = when(britenixType) {
                        1 -> TaFeedNaBase.FeedNaKindA
                        2 -> TaFeedNaBase.FeedNaKindC
                        3 -> TaFeedNaBase.FeedNaKindB
                        else -> TaFeedNaBase.FeedNaKindA
                    }
                    adType.load(requireActivity(), null)
                }
            }
        })
        adapter.listener = object : BritenixAdapter.Listener {
            // Positions are queued first-in first-out, without duplicates, and only for users who
            // are not subscribed.
            override fun onAdNeeded(position: Int) {
                // 只在需要时才加入队列
                if (!Subscribe2.isSubscribed) {
                    if (!viewModel.pendingPositions.contains(position)) {
                        viewModel.pendingPositions.offerLast(position)
                    }
                    // 立刻触发处理
                    if (viewModel.positionLive.value == null && viewModel.pendingPositions.isNotEmpty()) {
                        viewModel.positionLive.value = viewModel.pendingPositions.pollFirst()
                    }
                }
            }

            override fun onItemAction(action: Int, item: BritenixViewItem) {
                // Action 2 asks for confirmation before deleting, actions 1 and 3 both open the
                // preview, and any other code is ignored.
                when (action) {
                    2 -> {
                        // 删除前先弹确认框
                        GeneralDialog.setContent(getString(R.string.britenix_delete_confirm))
                        GeneralDialog.setNegativeText(getString(R.string.dialog_cancel))
                        GeneralDialog.setNegativeClick { false }
                        GeneralDialog.setPositiveText(getString(R.string.action_delete))
                        GeneralDialog.setPositiveColor(R.color.font_create_positive_text_color)
                        GeneralDialog.setPositiveClick {
                            // Deletion runs only from the dialog's positive button.
                            DeleteItemAction(this@BritenixListFragment, item).invoke()
                        }
                        GeneralDialog.build().showSafely(
                            childFragmentManager,
                            "delete_confirm"
                        )
                    }

                    1 -> {
                        openPreview(item)
                    }
                    3 -> {
                        openPreview(item)
                    }
                }
            }
        }

        (binding!! as StatusListBinding).statusPage.setRetryListener { viewModel.requestLoad() }
    }

    override fun observeViewModel() {
        viewModel.loading.observe(this@BritenixListFragment) {
            (binding!! as StatusListBinding).statusPage.setLoadingVisible(it)
        }

        viewModel.error.observe(this@BritenixListFragment) {
            (binding!! as StatusListBinding).statusPage.setErrorVisible(it)
        }

        // If the ad is not ready, one check is made after the next layout pass. If it is still
        // unavailable then, this observer drops the position without retrying.
        viewModel.position.observe(this@BritenixListFragment) { position ->
            position?.let {
                val adType = when(britenixType) {
                    1 -> TaFeedNaBase.FeedNaKindA
                    2 -> TaFeedNaBase.FeedNaKindC
                    3 -> TaFeedNaBase.FeedNaKindB
                    else -> TaFeedNaBase.FeedNaKindA
                }
                if (adType.isAvailable()) {
                    viewModel.updateItem(it, britenixType)
                } else {
                    // 广告还没准备好，等布局完成后再处理
                    (binding!! as StatusListBinding).rootLayout.post {
                        if (adType.isAvailable()) {
                            viewModel.updateItem(it, britenixType)
                        }
                    }
                }
            }
        }

        viewModel.items.observe(this@BritenixListFragment) {
            // The adapter always shows whatever list the view model publishes, including the ad
            // swaps written to itemsLive above.
            adapter.submitList(it)
        }

        viewModel.hasMore.observe(this@BritenixListFragment) {
            // The value is ignored; any change rebinds every row.
            adapter.notifyDataSetChanged()
        }

        // The first load starts only after all observers above are attached.
        viewModel.requestLoad()

        // 注册 EventBus
        EventBus.getDefault().register(this@BritenixListFragment)

        // 监听广告覆盖
        AdCoverManager.addObserver2(this@BritenixListFragment.viewLifecycleOwner,
            object : AdCoverManager.CoverCallbackAdapter() {
                override fun onCoverShow() {
                    if (!this@BritenixListFragment.isHidden) {
                        adapter.setAdsVisible(false)
                    }
                }

                override fun onCoverHide() {
                    if (!this@BritenixListFragment.isHidden) {
                        adapter.setAdsVisible(true)
                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        category = arguments?.getString("tab_britenix_category")
        // The default of 1 applies only when the key is missing; newInstance always stores 2.
        britenixType = arguments?.getInt("tab_britenix_type", 1) ?: 1
        source = arguments?.getSource() ?: ""
        // A missing category is passed as an empty string.
        viewModel.setCategory(britenixType, category ?: "")

        val adType = when(britenixType) {
            1 -> TaFeedNaBase.FeedNaKindA
            2 -> TaFeedNaBase.FeedNaKindC
            3 -> TaFeedNaBase.FeedNaKindB
            else -> TaFeedNaBase.FeedNaKindA
        }
        // Preloads the feed ad, detail ad and enter entry for this type so they are ready when the
        // list shows.
        adType.load(requireActivity(), null)

        val PageNab = when(britenixType) {
            1 -> TaDetailNabBase.DetailNabKindA
            2 -> TaDetailNabBase.DetailNabKindC
            3 -> TaDetailNabBase.DetailNabKindB
            else -> TaDetailNabBase.DetailNabKindA
        }
        PageNab.load(requireActivity(), null)

        val pageEnterEntry = when(britenixType) {
            1 -> DetailEnterEvent.KmDetailEnterEvent
            2 -> DetailEnterEvent.TaDetailEnterEvent
            3 -> DetailEnterEvent.QtDetailEnterEvent
            else -> DetailEnterEvent.KmDetailEnterEvent
        }
        pageEnterEntry.load(requireActivity(), null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops event delivery once the fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventMsg: EmojiEvent) {
        // Type 48 carries an item to unlock; any other payload type is ignored.
        if (eventMsg.type == 48) {
            val item = eventMsg.data as? BritenixViewItem ?: return
            viewModel.unlockItem(item)
        }
        // Type 51 carries a key. The first item with that key is relocked, an error is flagged,
        // and a type 49 event is posted with that item's type.
        if (eventMsg.type == 51) {
            val eventKey = eventMsg.data as? String ?: return
            // The copy is shallow, so setting unlocked changes the same item object held by
            // itemsLive, and no new list is published.
            val list = (viewModel.itemsLive.value ?: return).toMutableList()
            // An empty key matches nothing and is skipped.
            if (eventKey.isNotEmpty()) {
                for (item in list) {
                    val model = item as? BritenixViewItem ?: continue
                    if (model.key == eventKey) {
                        model.unlocked = false
                        viewModel.errorLive.value = true
                        EventBus.getDefault().post(
                            EmojiEvent(49, model.britenixType)
                        )
                        break
                    }
                }
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Each time the fragment becomes visible it preloads the exit, apply, unlock and preview
        // entries.
        if (visible) {
            activity?.let {
                TaDetailExitEvent.DetailExitEntry.load(it)
                TaApplyEnterEvent.TaApplyEnterEntry.load(it)
                UnlockRwBase.TaUnlockRwEvent.load(it)
                TaPreviewNabBase.PreviewNabEntry.load(it)
            }

            val subscribe = Subscribe2
            // For subscribed users with saved state, every ad row becomes an empty ad item.
            // Positions are collected first and then refreshed one by one.
            if (Subscribe2.stateSaved && subscribe.isSubscribed) {
                // 已订阅：把列表里的广告项换成空的广告项并刷新
                val adPositions = ArrayList<Int>()
                for (i in adapter.currentList.indices) {
                    val it = adapter.currentList[i]
                    if (it is BritenixAdViewItem) {
                        adapter.currentList[i] = BritenixAdViewItem(null)
                        adPositions.add(i)
                    }
                }
                for (pos in adPositions) {
                    adapter.notifyItemChanged(pos)
                }
            }
        }
    }

    private fun openPreview(item: BritenixViewItem) {
        // A missing key is passed as an empty string; the source from the arguments goes along to
        // the preview.
        val key = item.key ?: ""
        val type = item.britenixType
        BritenixPreviewFragment.show(this@BritenixListFragment, key, type, source)
    }
}
