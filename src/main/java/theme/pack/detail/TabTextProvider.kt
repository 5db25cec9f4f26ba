package theme.pack.detail

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.themes.group.detail.RalveTraDetailActivity

/** Each tab of the super-theme detail shows its page title in its own text view. */
class TabTextProvider(val activity: RalveTraDetailActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.tab_text_content)
        tab.customView?.findViewById<TextView>(R.id.tv_tab_content)?.text =
            activity.pagerAdapter.titles.getOrNull(position)?.title
    }
}
