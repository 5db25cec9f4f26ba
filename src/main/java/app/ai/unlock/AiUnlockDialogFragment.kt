/*
 * Guides the user through unlocking an AI background item and draws one of four states, taken from
 * the item state in the activity-scoped AiStyleViewModel. Non-subscribers unlock by watching a
 * rewarded ad through MibeTroUnlockRw. The callback for that ad is added in setupViews and removed
 * in onDestroyView. Subscribers skip the ad. ThemeConfigHolder is the shared state here: its
 * unlockItemLiveData triggers re-rendering, and this dialog writes finishEvent and unlockItem when
 * the user applies the result or closes the dialog. On dismiss, the item's status decides whether
 * the host activity finishes and whether an exit event is tracked.
 */
package app.ai.unlock

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.zalrito.listeners.ThemeConfigHolder
import viewmodel.AiStyleViewModel
import app.galvedex.GalvedexRewardManager
import app.mibetro.MibeTroUnlockNab
import app.mibetro.MibeTroUnlockRw
import app.ui2.BaseBindingDialogFragment
import subscribe.Subscribe2
import ui.binding.DiyBgAiUnlockSheetBinding
import ads2.AdRewardListener
import com.android.billingclient.api.y_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.ai.data.DiyBgAiItem
import diy.theme.DiyThemeTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AiUnlockDialogFragment : BaseBindingDialogFragment() {

    private var timeoutJob: Job? = null
    /**
     * 是否正在解锁中
     */
    internal var isProcessing = false
    @JvmField
    val tag = "AiUnlockDialogFragment"
    /**
     * Casts the base class's binding to this sheet's binding type on each access, so it is usable
     * only while the view made by createViewBinding exists.
     */
    private val sheet get() = binding as DiyBgAiUnlockSheetBinding
    /**
     * Scoped to the host activity, so the item state outlives this dialog and is shared with that
     * activity.
     */
    val viewModel by activityViewModels<AiStyleViewModel>()

    /**
     * 是否上报取消事件，观看视频后不需上报
     */
    @JvmField
    var shouldReportDismiss = true

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = DiyBgAiUnlockSheetBinding.inflate(inflater, container)

    /**
     * Receives rewarded-ad events from MibeTroUnlockRw for as long as it stays registered, from
     * setupViews until onDestroyView.
     */
    private val unlockCallback = object : AdRewardListener() {
        /**
         * 激励视频失败
         */
        override fun onRewardError(oid: String, errorMsg: String) {
            isProcessing = false
        }

        /**
         * 激励视频关闭事件
         */
        override fun onRewardClosed(oid: String) {
            super.onRewardClosed(oid)
            isProcessing = false
            // If the ad paid out, refreshStatus reloads and tracks the item; otherwise only y_2.t
            // is applied to the loading view.
            if (rewarded) {
                refreshStatus()
            } else {
                y_2.t(sheet.progressLoading.root)
            }
            // The reward outcome is stored in ThemeConfigHolder in both branches.
            ThemeConfigHolder.setRewarded(rewarded)
        }

        /**
         * 激励广告超时
         */
        override fun onRewardTimeout(oid: String) {
            // Acts only while an unlock is active. The flag is cleared before the ad is requested
            // again, so any further timeout is ignored until a button click sets the flag once
            // more.
            if (isProcessing) {
                isProcessing = false
                timeoutJob?.cancel()
                MibeTroUnlockRw.showRewardAd(requireActivity())
            }
        }
    }

    override fun setupViews() {
        // A subscriber's ad button loses its drawable because for them the click unlocks without
        // an ad.
        if (Subscribe2.isSubscribed) {
            sheet.btnUnlockAd.setDrawableVisible(false)
        }
        // Paired with removeCallback in onDestroyView.
        MibeTroUnlockRw.addCallback(unlockCallback)
        MibeTroUnlockNab.loadInto(sheet.adContainer, requireActivity())
        sheet.btnUnlockAd.setOnClickListener {
            // Example: a subscribed user sends entry:direct_subscribe_ai; anyone else sends
            // entry:free_ad_ai.
            val entry = if (Subscribe2.isSubscribed) "direct_subscribe_ai" else "free_ad_ai"
            DiyThemeTracker.instance.trackEvent("ai_tab_unlock_entry", "id_dialog:0;id_model:-1;click_btn:ad;entry:${entry}")

            if (Subscribe2.isSubscribed) {
                // Subscriber path with no ad: the exit report is suppressed, the native ad is
                // handed over, and the item is refreshed.
                shouldReportDismiss = false
                MibeTroUnlockNab.handOver()
                dismiss()
                refreshStatus()
            } else {
                // Marks the unlock as active, so that onRewardTimeout will request the ad again.
                isProcessing = true
                MibeTroUnlockRw.showRewardAd(requireActivity())
            }

        }
        sheet.ivClose.setOnClickListener {
            dismiss()
        }
        sheet.btnNext.setOnClickListener {
            // Only a non-null result from unlockClick suppresses the exit report and tracks
            // next_click.
            viewModel.unlockClick()?.let {
                shouldReportDismiss = false
                DiyThemeTracker.instance.trackEvent(ET_ENTER_CLICK)
            }
        }
        // Same handling as btnNext; renderItem shows this button only for status 3.
        sheet.btnRetry.setOnClickListener {
            viewModel.unlockClick()?.let {
                shouldReportDismiss = false
                DiyThemeTracker.instance.trackEvent(ET_ENTER_CLICK)
            }
        }
        sheet.btnApply.setOnClickListener {
            shouldReportDismiss = false
            DiyThemeTracker.instance.trackEvent(ET_APPLY_CLICK)
            // Signals finishEvent before dismissing; onDismiss then sees status 2 and finishes the
            // activity as well.
            ThemeConfigHolder.finishEvent.value = true
            dismiss()
        }

    }

    /**
     * On RESULT_OK with a live activity, a true selectTheme dismisses this dialog and opens
     * AiUnlockAgainDialogFragment, and a false one lets the view model record the error;
     * RESULT_CANCELED does nothing.
     */
    override fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {

                    //解锁成功 并且订阅成功
                    //成功跳转到应用主题 并且弹窗消失
                    if (!requireActivity().isFinishing) {
                        if (viewModel.selectTheme()) {
                            isProcessing = true
                            dismiss()
                            AiUnlockAgainDialogFragment().show(
                                requireActivity().supportFragmentManager, "AiThemeUnlockAgainDialog"
                            )
                        } else {
                            viewModel.selectThemeError()
                            //解锁失败 弹窗中展示解锁失败的ui
                        }
                    }
                }
                Activity.RESULT_CANCELED -> {
                }
            }

        }
    }

    /**
     * The order matters: the tracked state is read right after refreshItem, so the tracker
     * receives the refreshed value.
     */
    fun refreshStatus() {
        viewModel.refreshItem()
        y_2.t(sheet.progressLoading.root)
        DiyThemeTracker.instance.trackUnlock(viewModel.itemState.value)
    }

    override fun observeViewModel() {
        // Re-renders on each unlock item change, but only once the item has left status 0; the
        // status 0 screen is drawn only by the direct call below.
        ThemeConfigHolder.unlockItemLiveData.observe(viewLifecycleOwner) { _ ->
            viewModel.itemState.value?.let {
                if (it.status != 0) {
                    renderItem(it)
                }
            }
        }

        // Draws and tracks the current state once each time the view is created, without waiting
        // for a change.
        viewModel.itemState.value?.let {
            DiyThemeTracker.instance.trackUnlockShow(it)
            renderItem(it)
        }
    }

    /**
     * Calls y_2.t on every card and button first, then each status sets only its own views to
     * VISIBLE. The progress bar reads 8, 54, 54 and 100 for statuses 0, 1, 3 and 2. A status not
     * listed here gets no views made visible.
     */
    private fun renderItem(item: DiyBgAiItem) {
        y_2.t(sheet.llUnlockContent)
        y_2.t(sheet.btnNext)
        y_2.t(sheet.btnApply)
        y_2.t(sheet.btnRetry)
        y_2.t(sheet.cardStart)
        y_2.t(sheet.cardCenter)
        y_2.t(sheet.cardFail)
        y_2.t(sheet.cardSuccess)

        when (item.status) {
            0 -> {
                sheet.tvUnlockTitle.setText(getString(R.string.diy_ai_unlock_title))
                sheet.llUnlockContent.visibility = View.VISIBLE
                sheet.cardStart.visibility = View.VISIBLE
                sheet.tvDemoTitle.text = item.item.featureDesc
                // The original image skips both the memory cache and the disk cache, so each load
                // reads the URL again.
                Glide.with(sheet.ivOriginal).load(item.originalUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(sheet.ivOriginal)
                Glide.with(sheet.ivDemo).load(item.item.featureImage).placeholder(R.color.diy_ai_holder_color).into(sheet.ivDemo)
                sheet.progressBar.progress = 8
                sheet.ivCenter.isSelected = false
                sheet.ivEnd.isSelected = false
            }

            1 -> {
                sheet.tvUnlockTitle.setText(getString(R.string.diy_ai_unlock_title))
                sheet.cardCenter.visibility = View.VISIBLE
                sheet.btnNext.visibility = View.VISIBLE
                Glide.with(sheet.ivOriginalCenter).load(item.originalUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(sheet.ivOriginalCenter)
                sheet.progressBar.progress = 54
                sheet.ivCenter.isSelected = true
                sheet.ivEnd.isSelected = false
            }

            3 -> {
                sheet.tvUnlockTitle.setText(getString(R.string.diy_ai_unlock_failed_title))
                sheet.cardFail.visibility = View.VISIBLE
                sheet.btnRetry.visibility = View.VISIBLE
                Glide.with(sheet.ivOriginalCenter).load(item.originalUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(sheet.ivOriginalFail)
                sheet.progressBar.progress = 54
                sheet.ivCenter.isSelected = true
                sheet.ivEnd.isSelected = false
            }

            2 -> {
                sheet.tvUnlockTitle.setText(getString(R.string.diy_ai_unlock_success_title))
                sheet.cardSuccess.visibility = View.VISIBLE
                sheet.btnApply.visibility = View.VISIBLE
                // isLocal is true when targetUri is null or empty. For example, targetUri = null
                // loads targetOnlineUrl with a placeholder, while a non-empty targetUri is loaded
                // uncached.
                val isLocal = item.targetUri.isNullOrEmpty()
                if (!isLocal) {
                    Glide.with(sheet.ivResult).load(item.targetUri ?: "").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(sheet.ivResult)
                } else {
                    Glide.with(sheet.ivResult).load(item.targetOnlineUrl ?: "").placeholder(R.color.diy_ai_holder_color).into(sheet.ivResult)
                }
                sheet.progressBar.progress = 100
                sheet.ivCenter.isSelected = true
                sheet.ivEnd.isSelected = true
            }
        }
    }

    override fun onDestroyView() {
        MibeTroUnlockRw.removeCallback(unlockCallback)
        super.onDestroyView()
    }

    /**
     * By status: 1 finishes the activity; 2 also sets finishEvent; 3 moves the shared unlockItem
     * to status 4 and finishes; any other status keeps the activity open.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val itemStatus = viewModel.itemState.value
        if (shouldReportDismiss) {
            DiyThemeTracker.instance.trackExitClick(itemStatus)
        }
        when (itemStatus?.status) {
            1 -> activity?.finish()
            2 -> {
                activity?.finish()
                ThemeConfigHolder.finishEvent.value = true
            }
            3 -> {
                val unlockItem = ThemeConfigHolder.unlockItem
                unlockItem.value?.let {
                    // The mutated object is written back to value so observers of unlockItem
                    // receive the new status.
                    it.status = 4
                    unlockItem.value = it
                }
                activity?.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.KeyboardUnlockDialog)
        // Runs in the fragment's lifecycleScope, so the fetch is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            GalvedexRewardManager.fetchRewardConfig(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posted so that the view has been measured. Height is capped at the screen height minus
        // diy_corner_50; for example, a 2400 px screen and a 150 px dimension give a 2250 px cap.
        view.post {
            val maxHeight =
                resources.displayMetrics.heightPixels - view.context.resources.getDimensionPixelSize(R.dimen.diy_corner_50)
            if (view.height > maxHeight) {
                view.updateLayoutParams { height = maxHeight }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
        private const val ET_ENTER_CLICK = "next_click"
        private const val ET_APPLY_CLICK = "apply_click"
    }
}
