/*
 * Builds a custom view for each tab when TabLayoutMediator links the tab layout to the pager, and
 * later switches a tab between its normal and finished icon. onConfigureTab inflates one layout
 * per tab and picks drawables by position, following the same order as the pager pages. Only tab 0
 * starts selected with its indicator shown. updateTabIndicator works only on tabs that already
 * have that custom view; it skips any other tab.
 */
package theme.create

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.android.billingclient.api.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ikeyboard.theme.zombie.skull.R

class TabConfigurator(context: Context, private val tabLayout: TabLayout) :
    TabLayoutMediator.TabConfigurationStrategy {

    private val inflater = LayoutInflater.from(context)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Inflated with the tab layout as parent for layout params but not attached. setCustomView
        // attaches it.
        val root = inflater.inflate(R.layout.item_diy_tab_layout, tabLayout, false)
        // If any of the three child views is missing from the layout, a NullPointerException
        // naming that resource is thrown.
        val indicator = ViewBindings.findChildViewById<View>(root, R.id.indicator) ?: throw NullPointerException(
            "Missing required view with ID: "
                    + root.resources.getResourceName(R.id.indicator)
        )
        val ivCompat = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivCompat) ?: throw NullPointerException(
            "Missing required view with ID: "
                    + root.resources.getResourceName(R.id.ivCompat)
        )
        val ivFinish = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivFinish) ?: throw NullPointerException(
            "Missing required view with ID: "
                    + root.resources.getResourceName(R.id.ivFinish)
        )
        // Positions 1 to 4 match the button, sound, font and effect pages. Position 0 and any
        // other index get the background icons.
        when (position) {
            1 -> {
                ivCompat.setImageResource(R.drawable.bg_diy_tab_button_selector)
                ivFinish.setImageResource(R.drawable.ic_diy_tab_button_finish)
                ViewUtils.hide(indicator)
                ivCompat.isSelected = false
            }
            2 -> {
                ivCompat.setImageResource(R.drawable.bg_diy_tab_sound_selector)
                ivFinish.setImageResource(R.drawable.ic_diy_tab_sound_finish)
                ViewUtils.hide(indicator)
                ivCompat.isSelected = false
            }
            3 -> {
                ivCompat.setImageResource(R.drawable.bg_diy_tab_font_selector)
                ivFinish.setImageResource(R.drawable.ic_diy_tab_font_finish)
                ViewUtils.hide(indicator)
                ivCompat.isSelected = false
            }
            4 -> {
                ivCompat.setImageResource(R.drawable.bg_diy_tab_effect_selector)
                ivFinish.setImageResource(R.drawable.ic_diy_tab_effect_finish)
                ViewUtils.hide(indicator)
                ivCompat.isSelected = false
            }
            else -> {
                // The first tab starts selected, so only it shows the indicator, while the others
                // hide theirs.
                ivCompat.setImageResource(R.drawable.bg_diy_tab_image_selector)
                ivFinish.setImageResource(R.drawable.ic_diy_tab_background_finish)
                indicator.visibility = View.VISIBLE
                ivCompat.isSelected = true
            }
        }
        // The cast throws ClassCastException if the layout root is not a FrameLayout.
        tab.setCustomView((root as FrameLayout))
    }

    /**
     * When finished, shows the finish icon and hides the default one, and the reverse otherwise.
     * An index out of range or a tab without a custom view is ignored.
     */
    fun updateTabIndicator(layout: TabLayout, index: Int, finished: Boolean) {
        val tab: TabLayout.Tab = layout.getTabAt(index) ?: return
        val view: View = tab.customView ?: return
        val ivDefault: AppCompatImageView = view.findViewById(R.id.ivCompat)
        val ivFinish: AppCompatImageView = view.findViewById(R.id.ivFinish)
        if (finished) {
            ivFinish.visibility = View.VISIBLE
            ViewUtils.hide(ivDefault)
        } else {
            ViewUtils.hide(ivFinish)
            ivDefault.visibility = View.VISIBLE
        }
    }

}
