package app.home

import android.view.View
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab

class HomeTabListener(private val host: HomeFragment) : OnTabSelectedListener {
    override fun onTabSelected(tab: Tab) {
        val tabLayout: View = host.requireBinding().tabLayout
        with(tabLayout) {
            post(androidx.camera.core.impl.l_2(host, 27))
        }
    }

    override fun onTabUnselected(tab: Tab?) {
    }

    override fun onTabReselected(tab: Tab?) {
    }
}
