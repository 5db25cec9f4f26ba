/*
 * Shows a dialog that takes one DiyBgAiItem through its AI unlock stages and redraws it according
 * to its status. setupViews gets the item from ValueStore, or from ThemeConfigHolder.selectedItem
 * if ValueStore has none. It gives the item and the download URL to AiStyleViewModel and registers
 * unlockCallback on the reward ad slot. The unlock button either shows a rewarded ad or starts
 * awaitTimeoutGalvedex and waits for onAdLoaded. The button and the callback share isUnlocking and
 * unlockJob, so an ad that loads late is shown once and the waiting job is cancelled. On dismiss,
 * the item's status decides which ThemeConfigHolder value is updated.
 */
package app.ai.unlock

import ads2.AdRewardListener
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.galvedex.GalvedexRewardManager
import base.BaseBindingDialogFragment
import com.android.billingclient.api.y_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.ai.data.DiyBgAiItem
import com.bralerix.plugin.ad.AdCoverManager
import ui.binding.DiyBgAiUnlockSheetBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import placement.NativeAds
import placement.RewardAds
import app.zalrito.listeners.ThemeConfigHolder
import app.store3.ValueStore
import subscribe.Subscribe2
import diy.theme.DiyThemeTracker
import viewmodel.AiStyleViewModel

class AiUnlockAgainDialogFragment : BaseBindingDialogFragment<DiyBgAiUnlockSheetBinding>() {

    private val TAG = "AiUnlockAgainDialogFragment"

    val viewModel: AiStyleViewModel by viewModels()

    /**
     * Read only in onDismiss, where true makes it report an exit click; it starts true.
     */
    private var trackDismiss = true

    // 是否正在解锁流程中
    var isUnlocking = false

    /**
     * Holds the coroutine that is started only when showRewardAd returns false; onAdLoaded cancels
     * it just before showing the ad that has now loaded.
     */
    @JvmField
    var unlockJob: Job? = null

    companion object {}

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DiyBgAiUnlockSheetBinding {
        return DiyBgAiUnlockSheetBinding.inflate(inflater, container)
    }

    override fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog window is built.
        setStyle(STYLE_NO_FRAME, R.style.KeyboardUnlockDialog)
        // The reward config fetch runs in lifecycleScope, so creation does not wait for it.
        lifecycleScope.launch {
            GalvedexRewardManager.fetchRewardConfig(false)
        }
        // Paired with hideAdCovered in onDestroyView.
        AdCoverManager.showAdCovered()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs first so the view model already has its URL and source item when
        // observeViewModel reads itemLiveData.
        view.post {
            setupViews()
            observeViewModel()
        }
    }

    override fun observeViewModel() {
        // Each change to the selected item redraws the view model's current item, not the newly
        // selected one.
        ThemeConfigHolder.selectedItem.observe(viewLifecycleOwner) {
            viewModel.itemLiveData.value?.let(::renderItem)
        }
        // Show tracking and the first render happen only if itemLiveData already holds a value.
        viewModel.itemLiveData.value?.let {
            DiyThemeTracker.trackUnlockShow(it)
            renderItem(it)
        }
    }

    override fun onDestroyView() {
        AdCoverManager.hideAdCovered()
        // Pairs with addListener in setupViews; the callback touches binding, so it must not fire
        // after the view is gone.
        RewardAds.mibeTroUnlockRw.removeListener(unlockCallback)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val item = viewModel.itemLiveData.value
        if (trackDismiss) {
            DiyThemeTracker.trackExitClick(item)
        }
        // A null item or any status other than 3 or 2 changes nothing. For status 3, the same
        // object is marked 4 and assigned back so that observers of generatedItem are notified.
        when (item?.status) {
            3 -> {
                ThemeConfigHolder.generatedItem.value?.run {
                    status = 4
                    ThemeConfigHolder.generatedItem.value = this
                }
            }
            2 -> {
                ThemeConfigHolder.unlockDismissed.value = true
            }
        }
    }

    override fun setupViews() {
        // For subscribers the ad icon drawable on the unlock button is turned off; the button flow
        // itself is unchanged.
        val subscribed = Subscribe2.isSubscribed()
        binding.apply {
            if (subscribed) {
                btnUnlockAd.setDrawableVisible(false)
            }
            // The return exits setupViews, because apply is inline, so nothing is registered when
            // the URL is missing or empty.
            val downloadUrl = arguments?.getString("download_url")
            if (downloadUrl.isNullOrEmpty()) {
                dismissAllowingStateLoss()
                return
            }
            // An item stored under "generateItem" takes priority over the currently selected item.
            val item = ValueStore.take<DiyBgAiItem?>("generateItem", null, true) ?: ThemeConfigHolder.selectedItem.value
            if (item == null) {
                dismissAllowingStateLoss()
                return
            }
            viewModel.apply {
                this.downloadUrl = downloadUrl
                this.sourceItem = item
                prepare()
            }

            // Registered before any click can show an ad, so onAdClosed and onAdLoaded always
            // reach this dialog.
            RewardAds.mibeTroUnlockRw.addListener(unlockCallback)
            NativeAds.mibeTroUnlockNab.load(adContainer, requireActivity())

            btnUnlockAd.setOnClickListener {
                // isUnlocking is set true either way. If the ad showed, onAdClosed later clears
                // it. If not, a later onAdLoaded sees true, clears it, cancels unlockJob and shows
                // the ad.
                if (!RewardAds.mibeTroUnlockRw.showRewardAd(requireActivity())) unlockJob = lifecycleScope.launch { awaitTimeoutGalvedex() }
                isUnlocking = true // 标记开始解锁
            }

            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }

            btnNext.setOnClickListener {
                // Redraws the current item and does nothing if the view model has none.
                renderItem(viewModel.itemLiveData.value ?: return@setOnClickListener)
            }

            btnRetry.setOnClickListener {
                // Only positive positions are written, so both 0 and the missing-key default of -1
                // leave themePosition alone before regenerating with the same URL.
                val position = arguments?.getInt("image_position", -1) ?: -1
                if (position > 0) {
                    ThemeConfigHolder.themePosition.value = position
                }
                viewModel.itemLiveData.value?.let {
                    viewModel.generate(downloadUrl, it)
                }
            }

            btnApply.setOnClickListener {
                dismissAllowingStateLoss()
            }

        }
    }

    /**
     * Called only from onAdClosed after a reward; it resyncs the status, calls y_2.t on the
     * progress view and records the unlock.
     */
    fun onUnlockFinished() {
        viewModel.syncStatus()
        y_2.t(binding.progressLoading.root)
        DiyThemeTracker.trackUnlock(viewModel.itemLiveData.value)
    }

    /**
     * Its methods refer to this dialog's binding and fields, so the listener must be removed in
     * onDestroyView.
     */
    private val unlockCallback = object : AdRewardListener() {
        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            isUnlocking = false
            // 解锁成功
            if (this.rewarded) {
                this@AiUnlockAgainDialogFragment.onUnlockFinished()
            } else {
                y_2.t(binding.progressLoading.root)
            }
            // Reported after the UI update whether or not the reward was earned.
            ThemeConfigHolder.onUnlockResult(this.rewarded)
        }


        override fun onAdLoaded(oid: String) {
            // Acts only if a click is still waiting; clearing the flag first means a second load
            // event cannot show the ad again.
            if (isUnlocking) {
                isUnlocking = false
                unlockJob?.cancel()
                RewardAds.mibeTroUnlockRw.showRewardAd(requireActivity())
            }
        }

        override fun onAdFailed(oid: String, errorMsg: String) {
            // Clears only the flag, so a later load does not auto-show; unlockJob is left running.
            isUnlocking = false
        }

        override fun onAdShown(oid: String) {
            super.onAdShown(oid)
        }
    }

    /**
     * Calls y_2.t on every card and button and then makes one status's set visible. Progress reads
     * 8, 54, 54 and 100 for statuses 0, 1, 3 and 2, and ivCenter and ivEnd mark the step reached.
     * Any other status, such as 4, leaves the title and progress untouched.
     */
    fun renderItem(item: DiyBgAiItem) {
        binding.apply {
            // 隐藏所有卡片
            y_2.t(llUnlockContent)
            y_2.t(btnNext)
            y_2.t(btnApply)
            y_2.t(btnRetry)
            y_2.t(cardStart)
            y_2.t(cardCenter)
            y_2.t(cardFail)
            y_2.t(cardSuccess)

            when (item.status) {
                0 -> {
                    tvUnlockTitle.text = getString(R.string.diy_ai_unlock_title)
                    llUnlockContent.visibility = View.VISIBLE
                    cardStart.visibility = View.VISIBLE
                    tvDemoTitle.text = item.item.featureDesc

                    // 显示原图和示例图
                    Glide.with(ivOriginal)
                        .load(item.originalUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivOriginal)
                    Glide.with(ivDemo)
                        .load(item.item.featureImage)
                        .placeholder(R.color.diy_ai_holder_color)
                        .into(ivDemo)

                    // Step one of three, so neither later marker is selected.
                    progressBar.progress = 8
                    ivCenter.isSelected = false
                    ivEnd.isSelected = false
                }

                1 -> {
                    tvUnlockTitle.text = getString(R.string.diy_ai_unlock_title)
                    cardCenter.visibility = View.VISIBLE
                    btnNext.visibility = View.VISIBLE

                    // 显示原图
                    Glide.with(ivOriginalCenter)
                        .load(item.originalUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivOriginalCenter)
                    progressBar.progress = 54
                    ivCenter.isSelected = true
                    ivEnd.isSelected = false
                }

                3 -> {
                    tvUnlockTitle.text = getString(R.string.diy_ai_unlock_failed_title)
                    cardFail.visibility = View.VISIBLE
                    btnRetry.visibility = View.VISIBLE

                    Glide.with(ivOriginalCenter)
                        .load(item.originalUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivOriginalFail)
                    progressBar.progress = 54
                    ivCenter.isSelected = true
                    ivEnd.isSelected = false
                }

                2 -> {
                    tvUnlockTitle.text = getString(R.string.diy_ai_unlock_success_title)
                    cardSuccess.visibility = View.VISIBLE
                    btnApply.visibility = View.VISIBLE

                    //设置生成图片
                    val targetUri = item.targetUri
                    // A local target URI is loaded uncached; otherwise the online URL is used, or
                    // an empty string if it is null, with the holder colour shown meanwhile.
                    if (!targetUri.isNullOrEmpty()) {
                        Glide.with(ivResult)
                            .load(targetUri)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivResult)
                    } else {
                        Glide.with(ivResult)
                            .load(item.targetOnlineUrl ?: "")
                            .placeholder(R.color.diy_ai_holder_color)
                            .into(ivResult)
                    }

                    progressBar.progress = 100
                    ivCenter.isSelected = true
                    ivEnd.isSelected = true
                }
            }
        }
    }
}
