package com.bralerix.ui.wallpaper.detail

import android.content.Context
import android.content.Intent
import adcore.AdListener
import ads.UnlockRewardAd
import androidx.activity.viewModels
import app.data.network.WallpaperRepository
import base.BindingActivity
import com.bralerix.data.model.wallpaper.Wallpaper
import sticker.detail.WallpaperStateViewModel
import ui.binding.ActivityWallpaperDetailNewBinding
import ui.wallpaper.preview.WallpaperPagerAdapter
import ui.wallpaper.preview.WallpaperViewModel

/**
 * Wallpaper detail: swipes through the wallpapers of the list it was opened from, one preview
 * page each (unlock, set as wallpaper or start the live wallpaper there).
 */
class WallpaperDetailNewActivity : BindingActivity<ActivityWallpaperDetailNewBinding>() {

    private val viewModel: WallpaperViewModel by viewModels()

    /** The pages' unlock requests; told back when the wallpaper is unlocked. */
    private val stateViewModel: WallpaperStateViewModel by viewModels()

    private var waitingForAd = false

    private val unlockListener = object : AdListener() {
        override fun onRewarded(oid: String) {
            super.onRewarded(oid)
            WallpaperRepository.unlockWallpaper(stateViewModel.wallpaper)
            stateViewModel.markApplied()
        }

        override fun onAdLoaded(oid: String) {
            if (waitingForAd && !isFinishing) {
                waitingForAd = false
                UnlockRewardAd.show(this@WallpaperDetailNewActivity)
            }
        }
    }

    /** The page was left for the result page. */
    var resultPending = false

    fun getWallpaperViewModel() = viewModel

    override fun createBinding() = ActivityWallpaperDetailNewBinding.inflate(layoutInflater)

    override fun initViews() {
        if (viewModel.wallpapers.value == null) {
            val list = intent.getParcelableArrayListExtra<Wallpaper>(EXTRA_WALLPAPERS).orEmpty()
            val selected = intent.getParcelableExtra<Wallpaper>(EXTRA_WALLPAPER)
            viewModel.wallpapers.value = list
            viewModel.position = list.indexOfFirst { it.key == selected?.key }.coerceAtLeast(0)
        }
        val wallpapers = viewModel.wallpapers.value.orEmpty()
        if (wallpapers.isEmpty()) {
            finish()
            return
        }
        val adapter = WallpaperPagerAdapter(this)
        adapter.wallpapers.addAll(wallpapers)
        binding.viewPager.adapter = adapter
        binding.viewPager.setCurrentItem(viewModel.position, false)
        binding.ivBack.setOnClickListener { finish() }
        UnlockRewardAd.addListener(unlockListener)
        stateViewModel.progressData.observe(this) { waiting ->
            if (waiting == true) waitingForAd = !UnlockRewardAd.show(this)
        }
    }

    override fun onDestroy() {
        UnlockRewardAd.removeListener(unlockListener)
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_WALLPAPERS = "extra_wallpapers"
        private const val EXTRA_WALLPAPER = "extra_wallpaper"

        /** [wallpapers] to page through (other items are left out), opened at [wallpaper]; [source] where from. */
        fun newIntent(context: Context, wallpapers: List<*>, wallpaper: Wallpaper, pageName: String, source: Int): Intent =
            Intent(context, WallpaperDetailNewActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_WALLPAPERS, ArrayList(wallpapers.filterIsInstance<Wallpaper>()))
                .putExtra(EXTRA_WALLPAPER, wallpaper)
                .putExtra("page_name", pageName)
                .putExtra("source", source)

        fun newInstance(context: Context, wallpapers: List<*>, wallpaper: Wallpaper, pageName: String, source: Int) =
            newIntent(context, wallpapers, wallpaper, pageName, source)

        fun createIntent(context: Context, wallpapers: List<*>, wallpaper: Wallpaper, pageName: String, source: Int) =
            newIntent(context, wallpapers, wallpaper, pageName, source)
    }
}
