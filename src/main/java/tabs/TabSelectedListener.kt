package tabs

import com.google.android.material.tabs.TabLayout

/** Keeps the selected tab of a scrollable tab row in view. */
class TabSelectedListener(private val tabLayout: TabLayout) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tabLayout.setScrollPosition(tab.position, 0f, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
