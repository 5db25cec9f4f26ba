/*
 * Asks the home fragment to record its current page whenever a tab is selected; unselect and
 * reselect events are ignored.
 */
package app.home

import android.view.View
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab

class HomeTabListener(private val host: HomeFragment) : OnTabSelectedListener {
    override fun onTabSelected(tab: Tab) {
        val tabLayout: View = host.binding.tabLayout
        with(tabLayout) {
            // Posting to the tab layout runs tracking on a later message rather than inside the
            // selection callback.
            post { host.trackCurrentPage() }
        }
    }

    override fun onTabUnselected(tab: Tab?) {
    }

    override fun onTabReselected(tab: Tab?) {
    }
}
