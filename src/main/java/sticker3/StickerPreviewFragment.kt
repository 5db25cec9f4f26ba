/*
 * Shows a sticker pack as a dialog: a paged preview of its stickers, a page counter, a title and
 * one action button whose meaning follows a numeric progress state in StickerPreviewViewModel.
 * onViewCreated fills the pager from the fragment arguments and picks the starting state. Clicks
 * on a page or the button go through onItemClick, which may first send the user to keyboard setup
 * and then resume from onResume. State 2 opens an UnlockDialogFragment whose unlock click shows or
 * loads a reward ad; billingListener and an optional timeout coroutine both end in
 * onPurchaseResult. State 5 opens the tryout keyboard and closes the dialog.
 */
package sticker3

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.MarginPageTransformer
import com.android.billingclient.api.y_2
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.plugin.ad.AdContainerView
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.ui.banner.BannerView
import com.bralerix.ui.list.StickerResViewItem
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import com.bralerix.data.model.ResStickerElement
import ui.binding.BannerAdLayoutBinding
import io.UnlockDialogFragment
import io.UnlockViewModel
import base.BaseViewBindingDialogFragment
import ads.events.AdErrorTracker
import ads2.BillingCallback
import app.galvedex.GalvedexRewardManager
import app.flags.CfApplyBaFlag
import app.misc.CodecHelper
import app.pager.PageListener
import app.pagetransform.ZoomPageTransformer
import app.setup.createKeyboardArgs
import app.utils.EventObserver
import subscribe.SubscriptionManager
import track.TrackSpecUtils
import transition.ApplyEnterInterstitial
import transition.DetailEnterInterstitial
import transition.DetailExitInterstitial
import transition.PreviewNative
import transition.UnlockNative
import transition.UnlockReward
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import coroutines.DimensionUtils

class StickerPreviewFragment : BaseViewBindingDialogFragment<ViewBinding>() {
    private val TAG = "StickerPreviewFragment"

    /**
     * One adapter serves the whole fragment; onViewCreated replaces its items in place, and its
     * item count feeds the page counter.
     */
    private val adapter = StickerPreviewAdapter()

    /**
     * Set only for the dialog opened by state 2. The state-4 branch checks it to choose between
     * posting progress into that dialog and opening a new one. Cleared in onDestroyView.
     */
    private var downloadDialog: UnlockDialogFragment? = null
    /**
     * Timeout coroutine started by an unlock click when the reward ad is not ready.
     * onPurchaseFinished cancels it so the timer does not also unlock, and its isActive check
     * stops repeated clicks from starting a second timer.
     */
    private var collectJob: Job? = null

    /**
     * Set after sending the user to keyboard setup. onResume replays the pending action once setup
     * is no longer needed, and handleAction clears it.
     */
    private var waitingForKeyboardSetup = false

    /**
     * Registered with UnlockReward in observeViewModels and removed in onDestroyView, so it is
     * live only while the view exists.
     */
    private val billingListener = object : BillingCallback() {
        // Set while the reward ad is loading so that it is shown as soon as it is ready.
        var showWhenLoaded = false

        // Acts only when a click asked for the ad while it was still loading. It cancels the
        // timeout job, clears the flag so a later load does not show the ad again, and shows the
        // ad. With no activity, or a finishing one, nothing happens.
        override fun onPurchaseFinished(oid: String) {
            val activity = activity ?: return
            if (!activity.isFinishing && showWhenLoaded) {
                collectJob?.cancel(null)
                this@StickerPreviewFragment.activity?.let {
                    showWhenLoaded = false
                    UnlockReward.show(it)
                }
            }
        }

        // Only the tracker hears of the error; the progress state and the dialog stay as they are.
        override fun onPurchaseError(oid: String, errorMsg: String) {
            AdErrorTracker.onAdError(oid, errorMsg)
        }

        override fun onPurchaseSuccess(oid: String) {
            super.onPurchaseSuccess(oid)
            onPurchaseResult(rewarded)
        }
    }

    private val stickerViewModel by viewModels<StickerPreviewViewModel>()
    private val downloadViewModel by viewModels<UnlockViewModel>()

    /**
     * Looks up each required child in a fixed order and records its id before each lookup. The
     * first missing view is therefore the one named in the exception at the end. The root must be
     * a FrameLayout for the cast to succeed.
     */
    override fun createViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_sticker_detail_preview, viewGroup, false)
        var id = R.id.adContainer
        val adContainer = ViewBindings.findChildViewById<AdContainerView>(view, R.id.adContainer)
        if (adContainer != null) {
            id = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose)
            if (ivClose != null) {
                id = R.id.pagerSticker
                val pagerSticker = ViewBindings.findChildViewById<BannerView>(view, R.id.pagerSticker)
                if (pagerSticker != null) {
                    id = R.id.tvStickerCount
                    val tvStickerCount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStickerCount)
                    if (tvStickerCount != null) {
                        id = R.id.tvSubscribeDownload
                        val tvSubscribeDownload =
                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSubscribeDownload)
                        if (tvSubscribeDownload != null) {
                            id = R.id.tv_title
                            val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                            if (tvTitle != null) {
                                return BannerAdLayoutBinding(
                                    view as FrameLayout,
                                    adContainer,
                                    ivClose,
                                    pagerSticker,
                                    tvStickerCount,
                                    tvSubscribeDownload,
                                    tvTitle
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Casts the base class's binding to the type built in createViewBinding.
     */
    internal val requireBinding: BannerAdLayoutBinding
        get() = binding as BannerAdLayoutBinding

    override fun observeViewModels() {
        UnlockReward.addListener(billingListener)
        stickerViewModel.apply {
            progress.observe(this@StickerPreviewFragment) {
                when (it) {
                    // State 3 means unlocked. It tracks an unlock event, and subscribers see the
                    // apply label on the button.
                    3 -> {
                        trackDetailPage(resultIntent, "unlock")
                        if (SubscriptionManager.isSubscribed()) {
                            requireBinding.subtitleText.run {
                                text = getString(R.string.apply)
                                y_2.K(this)
                            }
                        } else {
                            requireBinding.subtitleText.run { y_2.t(this) }
                        }
                    }

                    4 -> {
                        // The let block returns Unit, so run executes only when no unlock dialog
                        // is showing. In that case a new dialog with key_type 1 is shown. This one
                        // is not stored in downloadDialog.
                        downloadDialog?.takeIf { it.isShowing() }?.let {
                            downloadViewModel.postProgress(1)
                        } ?: kotlin.run {
                            UnlockDialogFragment().also {
                                it.arguments = Bundle().apply {
                                    putInt("key_type", 1)
                                }
                                it.showAllowingStateLoss(childFragmentManager, "DownloadDialog")
                            }

                        }
                    }

                    5 -> {
                        // Tells the dialog the download finished before the button is updated.
                        downloadViewModel.postDownloadDone()
                        if (SubscriptionManager.isSubscribed()) {
                            requireBinding.subtitleText.run {
                                text = getString(R.string.apply)
                                y_2.K(this)
                            }
                        } else {
                            requireBinding.subtitleText.run { y_2.t(this) }
                        }
                    }

                    else -> {
                        // Covers states 1 and 2 and any other value. Subscribers see the download
                        // label.
                        if (SubscriptionManager.isSubscribed()) {
                            requireBinding.subtitleText.run {
                                text = getString(R.string.download)
                                y_2.K(this)
                            }
                        } else {
                            requireBinding.subtitleText.run { y_2.t(this) }
                        }
                    }
                }
            }
        }
        downloadViewModel.apply {
            // If the ad is loaded, it is shown at once. Otherwise a load starts, billingListener
            // is told to show the ad when it finishes, and the dialog is re-enabled. When timeouts
            // are enabled, at most one coroutine also waits and then unlocks as if the user had
            // been rewarded.
            unlockClickEventData.observe(this@StickerPreviewFragment, EventObserver<Unit> {
                if (UnlockReward.isLoaded()) {
                    activity?.let {
                        billingListener.showWhenLoaded = false
                        UnlockReward.show(it)
                    }
                } else {
                    activity?.let {
                        billingListener.showWhenLoaded = true
                        UnlockReward.load(it, null)
                    }
                    downloadViewModel.postEnabledEvent(true)
                    if (GalvedexRewardManager.isTimeoutEnabled()) {
                        val active = collectJob?.isActive == true
                        if (!active) {
                            collectJob = lifecycleScope.launch {
                                GalvedexRewardManager.awaitTimeout()
                                onPurchaseResult(true)
                            }
                        }
                    }
                }
            })

            applyEventData.observe(this@StickerPreviewFragment, EventObserver<Boolean> {
                applyAndOpenTryout()
            })
            // Each click-source string from the dialog is tracked as an unlock-popup event.
            clickSourceData.observe(this@StickerPreviewFragment) {
                stickerViewModel.trackUnlockPopup(stickerViewModel.resultIntent, it)
            }
        }

        // Mirrors the download percent into the dialog's progress.
        stickerViewModel.percent.observe(this) { progress ->
            downloadViewModel.setProgress(progress)
        }
    }

    /**
     * Ignored without an activity or while it is finishing. z true sets state 3 and requests the
     * unlock; false posts progress 0 to the dialog.
     */
    fun onPurchaseResult(z: Boolean) {
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        if (z) {
            stickerViewModel.progressState.value = 3
            stickerViewModel.requestUnlock()
        } else {
            downloadViewModel.postProgress(0)
        }
    }

    /**
     * Every result from the launched activity is ignored.
     */
    override fun createResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    }

    /**
     * Shows the exit interstitial before the base dismiss, then hides the ad cover that
     * onViewCreated showed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        activity?.let {
            DetailExitInterstitial.show(it)
        }
        super.onDismiss(dialog)
        AdCoverManager.hideAdCovered()
    }

    /**
     * Unregisters the listener added in observeViewModels. It also posts an empty StickerPreview
     * fragment result each time the view is destroyed.
     */
    override fun onDestroyView() {
        UnlockReward.removeListener(billingListener)
        downloadDialog = null
        setFragmentResult("StickerPreview", Bundle())
        super.onDestroyView()
    }

    /**
     * Reloads the ads on every resume. When a setup trip is pending and setup is no longer needed,
     * the current progress value goes through handleAction. If setup is still needed, the flag
     * stays set for the next resume.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            UnlockReward.load(it, null)
            DetailExitInterstitial.load(it, null)
            ApplyEnterInterstitial.load(it, null)
            CfApplyBaFlag.load(it, null)
            UnlockNative.load(it, null)
        }
        if (waitingForKeyboardSetup) {
            val itm = activity ?: return
            val action = stickerViewModel.progress.value ?: return
            if (!CodecHelper.needsInputMethodSetup(itm)) {
                handleAction(action)
            }
        }
    }

    /**
     * Reads the action from the current progress value and does nothing if it is null. A keyboard
     * that still needs setup defers the action until the user returns.
     */
    fun onItemClick() {
        val activity = activity ?: return
        val action = stickerViewModel.progress.value ?: return
        if (CodecHelper.needsInputMethodSetup(activity)) {
            val intent = SetupKeyboardActivity.newIntent(
                activity,
                createKeyboardArgs("sticker", "other")
            )
            this@StickerPreviewFragment.startActivity(intent)
            waitingForKeyboardSetup = true
        } else {
            handleAction(action)
        }
    }

    /**
     * State 2 opens an unlock dialog with key_type 0 and stores it in downloadDialog. States 3 and
     * 1 request the unlock, and state 5 applies. State 4 and any other value do nothing.
     */
    fun handleAction(action: Int) {
        waitingForKeyboardSetup = false
        when (action) {
            2 -> {
                stickerViewModel.trackDetailPage(stickerViewModel.resultIntent, "unlock_click")
                UnlockDialogFragment().also {
                    it.arguments = Bundle().apply {
                        putInt("key_type", 0)
                    }
                    downloadDialog = it
                    it.showAllowingStateLoss(childFragmentManager, "UnlockDialog")
                }
                stickerViewModel.trackUnlockPopup(stickerViewModel.resultIntent, "show")
            }

            3, 1 -> {
                stickerViewModel.requestUnlock()
            }
            5 -> {
                stickerViewModel.trackDetailPage(stickerViewModel.resultIntent, "apply_click")
                applyAndOpenTryout()
            }
            else -> { }
        }
    }



    /**
     * Reached from state 5 and from the dialog's apply event. It starts the tryout activity with
     * type THEME_THEME and a track spec built from resultIntent. Then it broadcasts a local close
     * action and dismisses this dialog.
     */
    fun applyAndOpenTryout() {
        val activity = activity ?: return
        stickerViewModel.trackDetailPage(stickerViewModel.resultIntent, "apply")
        TryoutKeyboardActivity.newTypeIntent(activity, THEME_THEME, "", null).also {
            stickerViewModel.apply {
                    resultIntent.let { it1 ->
                        TrackSpecUtils.putIntentSpec(it, buildTrackSpec(it1, false))
                    }
            }
        }.apply {
            startActivity(this)
            activity.applicationContext.let {
                LocalBroadcastManager.getInstance(it)
                    .sendBroadcast(Intent("action_close_download_activity"))
                dismissAllowingStateLoss()
            }

        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        with(requireBinding.bannerView) {
            this@StickerPreviewFragment.adapter.callback = ::onItemClick
            setAdapter(this@StickerPreviewFragment.adapter)
            viewPager2.offscreenPageLimit = OFFSCREEN_PAGE_LIMIT
            val context = requireBinding.root.context
            // Both values are in pixels. At a density of 2.0, dp is 30 and bannerHeight is 130, so
            // each side gets 160 px of padding. A zero margin skips the margin transformer, and a
            // zero banner height removes the padding.
            val dp = DimensionUtils.dpToPx(context, 15.0F)
            val bannerHeight = DimensionUtils.dpToPx(context, 65.0F)
            if (dp > 0) {
                val pageMarginTransformer = MarginPageTransformer(dp)
                compositeTransformer.addTransformer(pageMarginTransformer)
            }
            compositeTransformer.addTransformer(ZoomPageTransformer())
            val vpPadding = if (bannerHeight > 0) dp + bannerHeight else 0
            setPagePadding(vpPadding, vpPadding)

            setPageChangeListener(object : PageListener {
                override fun onPageScrolled(position: Float) {}
                override fun onPageDragStart() {}

                override fun onScrollStateChanged(state: Int) {}

                // Only selection changes the counter; scroll and drag callbacks are empty.
                override fun onPageSelected(position: Int) {
                    updatePageCounter(position)
                }
            })
        }

        // Without this argument no pack data, title or pages are loaded, but the click handlers,
        // ads and starting-state logic below still run.
        val item = arguments?.getParcelable<StickerResViewItem>("extra_sticker_res")
        if (item != null) {
            // Falls back to customize_page_Sticker. The page name is also copied into
            // resultIntent, which every tracking call here passes along.
            val pageName = arguments?.getString("page_name") ?: "customize_page_Sticker"
            stickerViewModel.apply {
                this.stickerItem = item
                this.pageName = pageName
                resultIntent.putExtra("page_name", pageName)
                trackDetailPage(resultIntent, "show")
            }
            item.res?.title?.let {
                requireBinding.actionText.text = it
            }
            item.res?.stickerContent?.stickerConfigs?.let {
                adapter.items.apply { clear(); addAll(it) }
            }

            val element = arguments?.getParcelable<ResStickerElement>("extra_sticker_element")
            if (element != null) {
                // Matches the passed element to a page by key. If the pack has no sticker list,
                // the index is 0.
                val index = item.res?.stickerContent?.stickerConfigs?.indexOfFirst {  targetEl->
                    targetEl.key == element.key
                } ?: 0
                // Defers the jump by 100 ms through titleText's message queue.
                requireBinding.titleText.postDelayed({
                    requireBinding.bannerView.setCurrentItem(index)
                }, 100)
            }

        }


        with(requireBinding) {
            iconView.setOnClickListener {
                dismissAllowingStateLoss()
            }
            subtitleText.setOnClickListener { onItemClick() }
            PreviewNative.show(adContainer, requireActivity())
        }
        // The dialog's view model uses UnlockNative as its ad manager.
        downloadViewModel.adManager = UnlockNative
        // Added stickers start at state 5 and subscribers at state 1. Otherwise lock type 1 gives
        // state 2 and any other lock type gives state 1. A null item or lock leaves progressState
        // unset.
        stickerViewModel.apply {
            stickerItem?.res?.let {
                stickerLiveData.value = it
            }
            if (stickerItem?.isAdded == true) {
                progressState.value = 5
            } else if (SubscriptionManager.isSubscribed()) {
                progressState.value = 1
            } else {
                stickerItem?.res?.lock?.let { lock ->
                    if (lock.type == 1) {
                        progressState.value = 2
                    } else {
                        progressState.value = 1
                    }
                }
            }
        }
        // Paired with hideAdCovered in onDismiss.
        AdCoverManager.showAdCovered()
        DetailEnterInterstitial.show(requireActivity())
    }

    /**
     * The position is zero-based, so position 0 of 12 stickers reads 1/12.
     */
    fun updatePageCounter(position: Int) {
        val count = adapter.itemCount
        val label = "${position + 1}/$count"
        requireBinding.titleText.text = label
    }
    companion object {
        /**
         * Type code passed to TryoutKeyboardActivity.newTypeIntent.
         */
        private const val THEME_THEME = 11
        /**
         * ViewPager2 keeps this many pages on each side of the current page.
         */
        private const val OFFSCREEN_PAGE_LIMIT = 3
    }
}
