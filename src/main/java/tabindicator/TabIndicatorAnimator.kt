package tabindicator

import com.google.android.material.tabs.TabLayout

/**
 * Scales the custom view of the selected tab to [scales].second and that of an unselected tab back to
 * [scales].first.
 */
class TabIndicatorAnimator(
    private val tabLayout: TabLayout,
    private val scales: Pair<Float, Float>,
) : TabLayout.OnTabSelectedListener {

    init {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            scale(tab, i == tabLayout.selectedTabPosition)
        }
    }

    private fun scale(tab: TabLayout.Tab, selected: Boolean) {
        val view = tab.customView ?: return
        val value = if (selected) scales.second else scales.first
        view.animate().scaleX(value).scaleY(value).setDuration(150L).start()
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        scale(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        scale(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
