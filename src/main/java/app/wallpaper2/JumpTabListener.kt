package app.wallpaper2

import com.google.android.material.tabs.TabLayout

/** Tracks the wallpaper category page the user switched to. */
class JumpTabListener(private val host: WallpaperHomeFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        host.binding.tabLayout.post { host.trackCurrentPage() }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
