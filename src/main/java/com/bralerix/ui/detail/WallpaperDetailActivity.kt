/*
 * Shows one wallpaper above a grid of related wallpapers, and puts applying a locked wallpaper
 * behind a rewarded ad. initData fills the list with a preview, an ad placeholder and a loading
 * row, observes both view models and wires the unlock flow. A true progress signal either shows a
 * loaded reward ad or loads one, sets the registered flag and may start a timeout job. A reward or
 * the timeout calls unlockWallpaper, which marks the wallpaper unlocked and re-posts the list.
 * Picking a target in the set-as dialog leads to onTargetSelected, which opens the result screen
 * now or, after the store path, in onResume.
 */
package com.bralerix.ui.detail

import wallpaper.preview.WallpaperPreviewAdapter
import adcore.AdListener
import ads.DetailEnterAd
import ads.DetailExitAd
import ads.DetailNativeAd
import ads.DetailPreloadAd
import ads.UnlockRewardAd
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import base.BindingActivity
import com.bralerix.data.model.AdPlaceholderItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.TitleItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem
import com.bralerix.data.model.wallpaper.isLocked
import com.bralerix.ui.result.WallpaperResultActivity
import common.ScrollEndListener
import databinding.WallppaerDetailsActivityBinding
import app.wallpaper.dialog.WallpaperSetDialogFragment
import app.wallpaper4.saveWallpaper
import app.ui.rate.BooleanCallback
import app.data.network.WallpaperRepository
import reward.RewardOrder
import event.TrackEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.rate.RateHelper
import reward.RewardConfigManager
import track.createEventParams
import track.reportEvent
import sticker.detail.WallpaperStateViewModel
import sticker.detail.WallpaperDetailViewModel

class WallpaperDetailActivity : BindingActivity<WallppaerDetailsActivityBinding>() {
    internal val detailViewModel: WallpaperDetailViewModel by viewModels()

    internal val setAsViewModel: WallpaperStateViewModel by viewModels()
    private val adapter = WallpaperPreviewAdapter()


    /**
     * Set from the "key_source" extra in initViews. When it equals "wallpaper", buildReportParams
     * reports a fixed name and key instead of the wallpaper's own.
     */
    internal var source: String = ""

    /**
     * Listener on the shared UnlockRewardAd object. It is added in initData and removed in
     * onDestroy so the ad stops calling into a destroyed activity.
     */
    private val applyListener = object : AdListener() {
        override fun onRewarded(oid: String) {
            super.onRewarded(oid)
            unlockWallpaper()
        }

        // Closing the ad only clears registered; unlocking happens only in onRewarded.
        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            detailViewModel.registered = false
        }

        // Shows the ad on its own only if the user already asked for it (registered was set in the
        // progress observer). It cancels the timeout job first so the timeout cannot also unlock.
        override fun onAdLoaded(oid: String) {
            if (!isFinishing) {
                if (detailViewModel.registered) {
                    applyJob?.cancel()
                    UnlockRewardAd.show(this@WallpaperDetailActivity)
                }
                setAsViewModel.setVisible(false)
            }
        }
    }

    /**
     * Set when the rate callback reports the store path. onResume uses it once to open the result
     * screen.
     */
    private var pendingResultOpen: Boolean = false

    /**
     * If a reward request is still registered when the launched activity returns, the request is
     * used up and the result screen opens. Otherwise it calls setVisible(true) again.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (detailViewModel.registered) {
                detailViewModel.registered = false
                openResultActivity()
            } else {
                setAsViewModel.setVisible(true)
            }
        }

    /**
     * Timeout coroutine. The progress observer starts a new one only when this is null or no
     * longer active, so at most one runs at a time.
     */
    private var applyJob: Job? = null

    override fun createBinding(): WallppaerDetailsActivityBinding {
        return WallppaerDetailsActivityBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // May be null if the extra is missing. Later reads go through safe calls.
        detailViewModel.wallpaper = intent.getParcelableExtra("wallpaper")

        // Example with the 3-column span lookup: the preview and loading rows take full width.
        // AdPlaceholderItem falls to the else branch and takes one column.
        val initialItems = mutableListOf<Item>()
        initialItems.add(WallpaperPreviewItem(detailViewModel.wallpaper))
        initialItems.add(AdPlaceholderItem)
        initialItems.add(LoadingItem)
        detailViewModel.items.value = initialItems

        detailViewModel.fetchRelatedWallpapers()

        // Each emission replaces the adapter's contents wholesale and redraws every row.
        detailViewModel.items.observe(this) {
            adapter.items.clear()
            adapter.items.addAll(it)
            adapter.notifyDataSetChanged()
        }

        // The emitted value is ignored. Any error emission preloads the native ad with the view
        // model's listener.
        detailViewModel.errorStateData.observe(this) {
            val nativeAd = DetailNativeAd
            nativeAd.addListener(detailViewModel.adListener)
            nativeAd.preload(this@WallpaperDetailActivity)
        }

        binding.backIV.setOnClickListener {
            finish()
        }

        // Locked wallpapers go through the reward unlock request. Unlocked ones open the set-as
        // dialog with operate "page".
        adapter.onRetryAction = {
            if (getDetailWallpaper().isLocked()) {
                setAsViewModel.requestUnlock()
            } else {
                showSetAsDialog("page")
            }
        }

        adapter.onWallpaperClick = { wallpaper ->
            start(this, "detail", wallpaper)
        }

        // Only true is acted on; false and null are ignored. If the ad is not loaded, the activity
        // marks registered and starts loading. With timeouts enabled, after timeoutMillis it hides
        // the waiting state and unlocks whether or not the ad ever showed.
        setAsViewModel.progressData.observe(this) { waiting ->
            if (waiting != true) return@observe
            RewardOrder.start()
            val rewardAd = UnlockRewardAd
            if (rewardAd.isLoaded()) {
                rewardAd.show(this)
            } else {
                detailViewModel.registered = true
                rewardAd.load(this, null)
                setAsViewModel.setVisible(true)
                if (RewardConfigManager.isTimeoutEnabled()
                    && (applyJob == null || applyJob?.isActive == false)) {
                    applyJob = lifecycleScope.launch {
                        // Stop waiting for the reward ad once the configured timeout has passed
                        delay(RewardConfigManager.timeoutMillis())
                        setAsViewModel.setVisible(false)
                        unlockWallpaper()
                    }
                }
            }
        }

        // The failure path opens the same dialog but reports operate "popup".
        setAsViewModel.failedData.observe(this) {
            showSetAsDialog("popup")
        }

        UnlockRewardAd.addListener(applyListener)

        // If "key_set_which" is missing, the value is -1, which onTargetSelected reports as
        // "both".
        supportFragmentManager.setFragmentResultListener("wallpaper_set", this) { _, result ->
            onTargetSelected(result.getInt("key_set_which", -1))
        }

        // Launched in lifecycleScope, so the fetch is cancelled along with the activity.
        lifecycleScope.launch {
            RewardConfigManager.fetchRewardConfig(false)
        }
    }

    override fun initViews() {
        source = intent.getStringExtra("key_source") ?: ""

        // The enter ad and the page-show event both fire each time initViews runs.
        DetailEnterAd.show(this)
        reportEvent("wallpaper_detail_page", "show", buildReportParams())

        binding.recyclerList.layoutManager = GridLayoutManager(this, 3) // 3-column grid
        binding.recyclerList.adapter = adapter
        binding.recyclerList.setHasFixedSize(true)
        // Loading more is posted to the RecyclerView instead of running inside the scroll
        // callback.
        binding.recyclerList.addOnScrollListener(ScrollEndListener {
            binding.recyclerList.post {
                detailViewModel.loadMoreRecommendations()
            }
        })

        // Set SpanSizeLookup to make WallpaperPreviewItem span full width
        val layoutManager = binding.recyclerList.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Rows of the 3-column grid: full-width types return 3, and every other item
                // returns 1, so related wallpapers sit three to a row.
                override fun getSpanSize(position: Int): Int {
                    // Make WallpaperPreviewItem span full width (3 columns)
                    return when (adapter.items[position]) {
                        is WallpaperPreviewItem -> 3
                        is TitleItem -> 3 // Title also spans full width
                        is NativeAdItem -> 3 // Ad also spans full width
                        is LoadingItem -> 3 // Loading also spans full width
                        else -> 1 // Normal items span 1 column
                    }
                }
            }
        }
    }

    /**
     * Every finish, including the back button, shows the exit ad first.
     */
    override fun finish() {
        DetailExitAd.show(this)
        super.finish()
    }

    fun getDetailWallpaper(): Wallpaper? {
        return detailViewModel.wallpaper
    }

    /**
     * The wallpaper extra is added only when non-null.
     */
    fun openResultActivity() {
        val wallpaper = getDetailWallpaper()
        val intent = Intent(this, WallpaperResultActivity::class.java)
        if (wallpaper != null) {
            intent.putExtra("wallpaper", wallpaper)
        }
        startActivity(intent)
        // Skips the exit ad shown by finish()
        super.finish()
    }

    /**
     * Builds a fresh builder on each call. The lock type falls back to 0 when the wallpaper or its
     * lock is null.
     */
    fun buildReportParams(): TrackEvent.Builder {
        return createEventParams(applicationContext).run {
            if ("wallpaper" == source) {
                put("name", "wallpaper")
                put("key", "wallpaper")
            }else{
                put("name", getDetailWallpaper()?.title ?: "internal")
                put("key", getDetailWallpaper()?.key ?: "internal_key")
            }
            put("source", source) // source from intent
            put("lock", (getDetailWallpaper()?.lock?.type ?: 0).toString()) // lock type
            return@run this
        }
    }

    /**
     * This parameter shadows the source field. The parameter goes into "operate", while
     * buildReportParams still puts the field into "source". The dialog is skipped once state is
     * saved, but the event is still reported.
     */
    fun showSetAsDialog(source: String) {
        val wallpaper = getDetailWallpaper()
        val dialog = WallpaperSetDialogFragment()
        if (wallpaper != null) {
            dialog.arguments = Bundle().apply {
                putParcelable("wallpaper", wallpaper)
            }
        }
        if (!supportFragmentManager.isStateSaved) dialog.show(supportFragmentManager, "set_as")
        val params = buildReportParams()
        params.put("operate", source)
        reportEvent("wallpaper_detail_page", "apply_click", params)
    }

    /**
     * Steps in order: the repository unlock, clearing registered, then setting unlockedType to 1
     * on both the view model's wallpaper and the preview item's wallpaper. The list read from
     * itemsData is then posted back into items so the observer redraws.
     */
    fun unlockWallpaper() {
        WallpaperRepository.unlockWallpaper(getDetailWallpaper())

        detailViewModel.registered = false

        // Update the unlock status to reflect the unlocked state
        val currentWallpaper = detailViewModel.wallpaper
        currentWallpaper?.state?.unlockedType = 1

        // Update the UI to reflect the unlocked state
        val currentItems = detailViewModel.itemsData.value
        currentItems?.find { it is WallpaperPreviewItem }?.let { item ->
            (item as? WallpaperPreviewItem)?.wallpaper?.state?.unlockedType = 1
            detailViewModel.items.value = currentItems
        }

        setAsViewModel.markApplied()
    }

    /**
     * Detaches from the shared reward ad before teardown.
     */
    override fun onDestroy() {
        UnlockRewardAd.removeListener(applyListener)
        super.onDestroy()
    }

    /**
     * The flag is cleared before opening so the result screen opens only once per store return.
     */
    override fun onResume() {
        super.onResume()
        if (pendingResultOpen) {
            pendingResultOpen = false
            openResultActivity()
        }
        UnlockRewardAd.preload(this)
        DetailExitAd.preload(this)
        DetailPreloadAd.preload(this)
    }

    /**
     * which 0, 1 and 2 map to both, wallpaper and lock; any other value, null included, reports
     * "both". If no prompt is shown, the result screen opens at once. Otherwise the callback
     * decides whether to open now or defer to onResume.
     */
    fun onTargetSelected(which: Int?) {
        val rateDialog = RateHelper(applicationContext)
        val shown = rateDialog.showIfNeeded(this@WallpaperDetailActivity, object : BooleanCallback {
            override fun onResult(isGooglePlay: Boolean) {
                if (!isGooglePlay) {
                    openResultActivity()
                } else {
                    // 标记用户已进入商店，等待回到前台再跳转结果页
                    pendingResultOpen = true
                }
            }
        })
        if (!shown) {
            openResultActivity()
        }
        // Saving runs only when isPack is exactly false. A null wallpaper makes the comparison
        // false and skips it.
        if (getDetailWallpaper()?.isPack == false) {
            getDetailWallpaper()?.let { lifecycleScope.launch { saveWallpaper(it) } }
        }

        // Report analytics
        val params = buildReportParams()
        val target = when (which) {
            0 -> "both"
            1 -> "wallpaper"
            2 -> "lock"
            else -> "both"
        }
        params.put("target", target)
        reportEvent("wallpaper_detail_page", "set", params)
    }

    companion object {
        /**
         * A null source is put as a null extra, and initViews then falls back to an empty string.
         */
        fun start(context: Context, source: String?, wallpaper: Wallpaper?) {
            val intent = Intent(context, WallpaperDetailActivity::class.java)
            intent.putExtra("key_source", source)
            if (wallpaper != null) {
                intent.putExtra("wallpaper", wallpaper)
            }
            context.startActivity(intent)
        }
    }

}
