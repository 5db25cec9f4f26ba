/*
 * Reports a page view after a tab is selected.
 */
package app.editor

import com.google.android.material.tabs.TabLayout

class TabSelectedListener(private val page: MinePageFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Posting runs trackPage on a later pass of the tab layout's message queue instead of
        // inside the selection callback.
        page.binding!!.tabLayout.post { page.trackPage() }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
