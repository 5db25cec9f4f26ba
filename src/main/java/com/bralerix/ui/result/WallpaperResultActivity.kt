package com.bralerix.ui.result

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.data.network.WallpaperRepository
import app.wallpaper3.FinishActivityAction
import app.wallpaper3.WallpaperItemClickListener
import app.wallpaper3.WallpaperScrollListener
import app.wallpaper3.WallpaperSpanSizeLookup
import base.BindingActivity
import com.bralerix.data.model.Item
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import ui.binding.ActivityWallpaperResultBinding
import wallpaper.list.WallpaperListAdapter

/** Result page after a wallpaper was set: the wallpaper, then more wallpapers to pick from. */
class WallpaperResultActivity : BindingActivity<ActivityWallpaperResultBinding>() {

    val items = arrayListOf<Item>()
    lateinit var wallpaperAdapter: WallpaperListAdapter
    private var offset = 0
    private var loading = false
    private var hasMore = true

    override fun createBinding() = ActivityWallpaperResultBinding.inflate(layoutInflater)

    override fun initViews() {
        val wallpaper = intent.getParcelableExtra<Wallpaper>(EXTRA_WALLPAPER)
        if (wallpaper != null) Glide.with(this).load(wallpaper.thumbUrl).into(binding.ivWallpaper)
        binding.ivBack.setOnClickListener { FinishActivityAction(this).invoke() }
        wallpaperAdapter = WallpaperItemClickListener(this, items)
        binding.list.layoutManager = GridLayoutManager(this, SPAN_COUNT).apply {
            spanSizeLookup = WallpaperSpanSizeLookup(this@WallpaperResultActivity, SPAN_COUNT)
        }
        binding.list.adapter = wallpaperAdapter
        binding.list.addOnScrollListener(WallpaperScrollListener(this))
        fetchWallpapers()
    }

    /** Loads the next page of wallpapers. */
    fun fetchWallpapers() {
        if (loading || !hasMore) return
        loading = true
        lifecycleScope.launch {
            val data = runCatching { WallpaperRepository.getWallpapers(SECTION, offset) }.getOrNull()
            val list = data?.sections.orEmpty().flatMap { it.items }
            hasMore = list.isNotEmpty()
            offset += list.size
            val start = items.size
            items.addAll(list.map { WallpaperItem(it) })
            wallpaperAdapter.notifyItemRangeInserted(start, list.size)
            loading = false
        }
    }

    companion object {
        private const val EXTRA_WALLPAPER = "wallpaper"
        private const val SECTION = "wallpaper_main"
        private const val SPAN_COUNT = 3

        fun start(activity: Activity, wallpaper: Wallpaper?) {
            activity.startActivity(Intent(activity, WallpaperResultActivity::class.java).putExtra(EXTRA_WALLPAPER, wallpaper))
        }
    }
}
