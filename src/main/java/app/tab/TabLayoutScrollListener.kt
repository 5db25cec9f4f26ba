package app.tab

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/** Grows the selected tab's text to the upper size of [sizeRange] and shrinks the others to the lower one. */
class TabLayoutScrollListener(
    private val tabLayout: TabLayout,
    private val sizeRange: Pair<Float, Float>
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        style(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        style(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    private fun style(tab: TabLayout.Tab, selected: Boolean) {
        val text = tab.customView as? TextView ?: return
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) sizeRange.second else sizeRange.first)
        text.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        text.isSelected = selected
        tabLayout.invalidate()
    }
}
