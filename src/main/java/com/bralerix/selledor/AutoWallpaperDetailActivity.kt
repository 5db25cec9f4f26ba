/*
 * Shows the detail page of one auto-changing wallpaper set: a paged banner of child wallpapers, a
 * start button, a settings sheet and ads. The companion's start puts the request key, title and
 * page name into the intent. initViews finishes at once without a key, otherwise wires clicks and
 * ads, and initData observes the view model's LiveData before calling loadWallpaper. An unlock
 * goes through unlockEvent: a ready app-open ad is shown, otherwise the selected item is marked
 * loading, waitingForAd is set and a load starts, and adListener completes the path by showing on
 * load, resetting on failure and unlocking on reward.
 */
package com.bralerix.selledor

import ads2.AdRewardListener
import app.dispatch2.ResultDispatcher
import ads.AppOpenAd
import ads.BannerAd
import ads.EnterPageAd
import ads.InterstitialAd
import ads.NativeAd
import ads.RewardedAd
import ads.SplashAd
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.MarginPageTransformer
import app.galvedex.GalvedexRewardManager
import app.selledor.SelleDorStore
import app.selledor.ItemSelectionHandler
import app.selledor.timeoutGalvedex
import base.BindingActivity
import com.android.billingclient.api.y_2
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.selledor.data.SelleDorChildItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.ui.banner.BannerView
import app.util.click.EventObserver
import common.setOnSingleClickListener
import core.startActivitySafely
import databinding.ActivityAutoWallpaperBinding
import dimen.dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.selledor.settings.SelleDorSettingsFragment
import track.EventTracker
import track.TrackSpecUtils
import app.selledor.ui.SelleDorDetailAdapter
import util.DeviceInfo
import util.PrefUtils
import app.utils.canScheduleExactAlarms
import app.utils.getPageName
import app.selledor.viewmodel.SelleDorViewModel

class AutoWallpaperDetailActivity : BindingActivity<ActivityAutoWallpaperBinding>() {

    val viewModel: SelleDorViewModel by viewModels()
    internal val adapter: SelleDorDetailAdapter = SelleDorDetailAdapter()
    /**
     * True only between an unlock request that found no loaded ad and the next load callback, so
     * loads started from onResume never make adListener show an ad.
     */
    internal var waitingForAd = false
    /**
     * Timeout coroutine from requestUnlockAd; onLoaded cancels it once the awaited ad has arrived.
     */
    private var adJob: Job? = null
    internal val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        when (it.resultCode) {
            // Only RESULT_OK results reach ResultDispatcher, under request code 11; cancelled or
            // other results are dropped.
            RESULT_OK -> ResultDispatcher(this, 11).onActivityResult(it)
        }
    }

    /**
     * Added in initViews and removed in onDestroy; every branch acts only while this page is
     * waiting for an ad, except onRewarded.
     */
    private val adListener = object : AdRewardListener() {
        override fun onLoadFailed(oid: String, errorMsg: String) {
            if (waitingForAd) {
                // The flag is cleared before refreshing, so a second failure callback for the same
                // wait does nothing.
                waitingForAd = false
                refreshLoadingState()
            }
        }

        override fun onLoaded(oid: String) {
            if (waitingForAd) {
                waitingForAd = false
                adJob?.cancel()
                AppOpenAd.show(this@AutoWallpaperDetailActivity)
            }
        }

        override fun onRewarded(oid: String) {
            super.onRewarded(oid)
            // A reward always unlocks the currently selected item, whichever path showed the ad.
            unlockWallpaper()
        }
    }

    override fun createBinding(): ActivityAutoWallpaperBinding {
        return ActivityAutoWallpaperBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val requestKey = intent?.getStringExtra(KEY_REQUEST_KEY)
        // With no key there is nothing to load, so the page closes before any click, listener or
        // ad is set up.
        if (requestKey.isNullOrEmpty()) {
            finish()
            return
        }
        binding.ivSetting.setOnSingleClickListener {
            showSettingSheet()
        }
        binding.viewSettingRed.setOnSingleClickListener {
            showSettingSheet()
        }
        binding.tvStart.setOnSingleClickListener {
            viewModel.onStartClick()
        }
        binding.ivClose.setOnSingleClickListener {
            finish()
        }
        onBackPressedDispatcher.addCallback {
            finish()
        }
        binding.tvTitle.text = intent?.getStringExtra(KEY_NAME) ?: ""
        // The red dot stays until showSettingSheet has been opened once and stored the preference.
        binding.viewSettingRed.isVisible = !PrefUtils.getBoolean("pref_auto_wall_setting")
        lifecycleScope.launch {
            SelleDorStore.load()
        }
        val pageName = intent?.getPageName() ?: ""
        viewModel.wallpaperKey = requestKey
        viewModel.pageName = pageName
        AppOpenAd.addListener(adListener)
        BannerAd.showIn(binding.adContainer, this)
        EnterPageAd.show(this)
        AdCoverManager.addObserver2(this, object : AdCoverManager.CoverCallbackAdapter() {
            override fun onCoverShow() {
                // realBinding is read with safe calls, so a cover callback arriving without a
                // binding does nothing.
                realBinding?.adContainer?.let { y_2.t(it) }
            }

            override fun onCoverHide() {
                realBinding?.adContainer?.let { y_2.K(it) }
            }
        })
    }

    override fun initData() {
        viewModel.loading.observe(this) {
            // Content shows only when loading is false and error is not true, e.g. loading=false,
            // error=null gives true; loading=true always gives false.
            val dataState = if (!it) viewModel.error.value != true else false
            binding.groupContent.isVisible = dataState

            val settingRedVisible = !dataState || PrefUtils.getBoolean("pref_auto_wall_setting")
            // This reduces to dataState && !pref: with content shown and the preference unset the
            // dot is visible; when loading, on error or after the sheet was opened it is hidden.
            binding.viewSettingRed.isVisible = !settingRedVisible && dataState
            binding.statusPage.setLoadingVisible(it)
        }
        viewModel.error.observe(this) {
            binding.statusPage.setErrorVisible(it)
        }
        viewModel.wallpaperLiveData.observe(this) {
            // The banner is built only on the first non-empty emission; later updates change the
            // shared items and redraw through notifyDataSetChanged.
            if (adapter.getCount() >= 1) {
                return@observe
            }
            adapter.onItemClickListener = ItemSelectionHandler(this@AutoWallpaperDetailActivity)
            // Any exception thrown while setting up the banner is caught and discarded, leaving
            // the page without a banner.
            runCatching {
                val bannerView: BannerView = binding.bannerView
                adapter.setItems(it)
                val screenWidth = DeviceInfo.screenWidth(bannerView.context)
                val minWideWidth = 660.dp
                var pageMarginWidth = 20.dp
                var remainingWidth = 53.dp
                // Below 660dp of screen width: margin 16dp and side padding 86+16=102dp; otherwise
                // margin 20dp and padding 53+20=73dp, so neighbouring pages peek in at the sides.
                if (screenWidth < minWideWidth) {
                    pageMarginWidth = 16.dp
                    remainingWidth = 86.dp
                }
                bannerView.setPageTransformer(MarginPageTransformer(pageMarginWidth))
                val horizontalPadding = remainingWidth + pageMarginWidth
                bannerView.setPagePadding(horizontalPadding, horizontalPadding)
                bannerView.bindLifecycle(this@AutoWallpaperDetailActivity)
                bannerView.setAdapter(adapter, true)
                bannerView.bindLifecycle(this@AutoWallpaperDetailActivity)
            }
        }
        viewModel.unlockedCount.observe(this) {
            // Full opacity needs at least two unlocked items; with zero or one the button is
            // dimmed to half.
            if (it > 1) {
                binding.tvStart.alpha = 1.0f
            } else {
                binding.tvStart.alpha = 0.5f
            }
        }
        viewModel.selectedCount.observe(this) {
            // Until the list has loaded the total shows as 0, e.g. "0/0"-style text from the
            // format string.
            val wallpaperSize = viewModel.wallpaperLiveData.value?.size ?: 0
            binding.tvStart.text = String.format(
                getString(R.string.wallpaper_page_action_text),
                it,
                wallpaperSize
            )
        }
        viewModel.unlockEvent.observe(this, EventObserver<Boolean> {
            // An event without a selected item is ignored.
            val item = viewModel.selectedWallpaper ?: return@EventObserver
            viewModel.openWallpaper(null)
            // A ready ad is shown at once; otherwise the item shows a spinner while the ad loads
            // and the timeout job runs.
            if (AppOpenAd.isAdLoaded()) {
                AppOpenAd.show(this@AutoWallpaperDetailActivity)
            } else {
                markItemLoading(item)
                waitingForAd = true
                AppOpenAd.load(this@AutoWallpaperDetailActivity)
                requestUnlockAd()
            }
        })
        viewModel.applyEvent.observe(this, EventObserver<Boolean> {
            // Without exact-alarm permission the system grant page opens instead of the set-as
            // dialog, and nothing resumes afterwards, so the user has to tap apply again.
            if (!applicationContext.canScheduleExactAlarms()) {
                try {
                    val uri = Uri.parse("package:$packageName")
                    startActivity(Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", uri))
                } catch (e: Exception) {
                }
            } else {
                val dialog = SelleDorSetAsDialog()
                dialog.arguments = bundleOf(
                    "page_name" to intent.getPageName(),
                    "extra_hide_nav_bar" to false
                )
                dialog.showSafely(supportFragmentManager, "set_as")
            }
        })
        viewModel.loadWallpaper()
    }

    /**
     * Keeps at most one item in the loading state: every other flag is cleared before wid is set,
     * and only once the banner has its ViewPager2.
     */
    internal fun markItemLoading(wid: SelleDorChildItem) {
        val bannerView: BannerView? = binding.bannerView
        if (bannerView != null && bannerView.viewPager2 != null) {
            adapter.items.forEach {
                if (it.isLoading) {
                    it.isLoading = false
                }
            }
            wid.isLoading = true
        }
    }

    /**
     * Called when an ad fails to load; clears every loading flag, redraws, then
     * scrollBanner(false) moves on only if the first item is not loading.
     */
    fun refreshLoadingState() {
        val bannerView: BannerView? = binding.bannerView
        if (bannerView != null && bannerView.viewPager2 != null) {
            val updateItem = viewModel.selectedWallpaper ?: return
            updateItem.isLoading = false
            adapter.items.forEach {
                if (it.isLoading) {
                    it.isLoading = false
                }
            }
            adapter.notifyDataSetChanged()
            scrollBanner(false)
        }
    }

    internal fun requestUnlockAd() {
        // Nothing starts unless the timeout feature is enabled, and a running job is not replaced,
        // so one timeout at most exists at a time.
        if (!GalvedexRewardManager.isTimeoutEnabled) {
            return
        }
        if (adJob?.isActive == true) {
            return
        }
        adJob = lifecycleScope.launch {
            timeoutGalvedex()
        }
    }

    /**
     * Needs a selected item, a live binding whose banner has a ViewPager2, and a loaded wallpaper;
     * the item becomes unlocked type 1 and selected, is saved, tracked with the click type, and
     * the view model recounts.
     */
    fun unlockWallpaper() {
        viewModel.selectedWallpaper ?: return
        val bannerView: BannerView = realBinding?.bannerView ?: return
        if (bannerView.viewPager2 != null) {
            val selectedWallpaper = viewModel.selectedWallpaper
            if (selectedWallpaper != null) {
                val wallpaper = viewModel.wallpaper.value
                if (wallpaper != null) {
                    selectedWallpaper.isLoading = false
                    selectedWallpaper.state.unlockedType = 1
                    selectedWallpaper.isSelect = true
                    SelleDorStore.saveUnlocked(wallpaper, selectedWallpaper)
                    val spec = viewModel.buildTrackSpec()
                    spec.putExtra("click_type", viewModel.clickType)
                    EventTracker.dispatchEvent(1, "rs_detail_page", "unlock", TrackSpecUtils.toBundle(spec))
                    viewModel.refreshUnlockState()
                }
            }
            // The redraw and scroll happen even when the wallpaper value is null and nothing was
            // saved.
            adapter.notifyDataSetChanged()
            scrollBanner(true)
        }
    }

    fun scrollBanner(showSetting: Boolean) {
        val viewPager2 = realBinding?.bannerView?.viewPager2 ?: return
        // Posted 100 ms later on the pager so it runs after the preceding redraw, and skipped if
        // the page is finishing or destroyed.
        viewPager2.postDelayed({
            if (!isFinishing && !isDestroyed) {
                val start = viewModel.hasNextLock()
                // After an unlock with more than one item and another locked item ahead, the view
                // model moves on; in every other case it moves on only if the first item is not
                // loading.
                if (showSetting && adapter.getCount() > 1 && start) {
                    viewModel.moveNext()
                } else {
                    if (viewModel.wallpaperLiveData.value?.firstOrNull()?.isLoading == false) {
                        viewModel.moveNext()
                    }
                }
            }
        }, 100L)
    }

    fun showSettingSheet() {
        // The first opening hides the red dot and records the preference, so initViews and the
        // loading observer keep it hidden afterwards.
        if (binding.viewSettingRed.isVisible) {
            y_2.t(binding.viewSettingRed)
            PrefUtils.putBoolean("pref_auto_wall_setting", true)
        }
        SelleDorSettingsFragment().showSafely(supportFragmentManager, "setting")
    }

    override fun onDestroy() {
        AppOpenAd.removeListener(adListener)
        super.onDestroy()
    }

    override fun onResume() {
        // Every resume requests ad loads; an app-open load finishing here with waitingForAd false
        // is ignored by adListener.
        super.onResume()
        InterstitialAd.load(this)
        AppOpenAd.load(this)
        RewardedAd.load(this)
        NativeAd.load(this)
        SplashAd.load(this)
    }

    /** Starts the page for an auto wallpaper (what the companion offers to callers). */
    interface Launcher {
        fun start(context: Context?, item: Wallpaper, pageName: String?)
    }

    companion object : Launcher {
        private const val KEY_NAME = "key_name"
        private const val KEY_PAGE_NAME = "key_page_name"
        private const val KEY_REQUEST_KEY = "request_key"

        override fun start(context: Context?, item: Wallpaper, pageName: String?) {
            val intent = Intent(context, AutoWallpaperDetailActivity::class.java)
            intent.putExtra(KEY_REQUEST_KEY, item.key)
            intent.putExtra(KEY_NAME, item.title)
            // A null page name is stored as an empty string under both keys.
            intent.putExtra(KEY_PAGE_NAME, pageName ?: "")
            // Also under the name the reward result handler (ResultDispatcher 11) reads
            intent.putExtra("page_name", pageName ?: "")
            startActivitySafely(context, intent)
        }
    }

    /** Log line of a partner reward page result. */
    class RewardResultLog(private val request: Int, private val success: Boolean) : () -> String {
        /**
         * Builds the text only when invoked, e.g. RewardResultLog(11, true)() gives "request code
         * = 11, isSuccess = true".
         */
        override fun invoke() = "request code = $request, isSuccess = $success"
    }
}
