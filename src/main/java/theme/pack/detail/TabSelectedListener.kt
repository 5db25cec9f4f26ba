/*
 * Works out the selected tab's content type from its label and stores it on the detail view model.
 * When an item is loaded, it also logs a subpage show event.
 */
package theme.pack.detail

import android.widget.TextView
import com.facebook.internal.j_2
import com.google.android.material.tabs.TabLayout
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.themes.group.detail.RalveTraDetailActivity
import track.ContentType
import track.EventTracker
import track.TrackSpecUtils

class TabSelectedListener(val activity: RalveTraDetailActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Labels are compared with localized strings. A missing custom view or label, or any
        // unmatched text, falls back to KEYBOARD.
        var contentType = ContentType.KEYBOARD
        val text = tab?.customView?.findViewById<TextView>(R.id.tv_tab_content)?.text
        if (text != activity.getString(R.string.keyboard)) {
            // Example: a label equal to R.string.wallpaper gives WALLPAPER, and one equal to
            // R.string.zallerio gives COOL_FONT.
            contentType = if (text == activity.getString(R.string.wallpaper)) {
                ContentType.WALLPAPER
            } else {
                if (text == activity.getString(R.string.zallerio)) {
                    ContentType.COOL_FONT
                } else {
                    ContentType.KEYBOARD
                }
            }
        }
        // The type's value is stored before the event is logged, so view model readers see the new
        // selection.
        activity.ralveTraViewModel.selectedType = contentType.value
        activity.ralveTraViewModel.let {
            val ralveTra = it.ralveTra
            // The event is logged only when both the intent and the loaded item are non-null.
            activity.intent?.let { intent ->
                if (ralveTra != null) {
                    val specBuilder = j_2.f(contentType, ralveTra)
                    // Copies the page name from the launching intent into the event spec.
                    TrackSpecUtils.setPageNameFromIntent(specBuilder, intent)
                    EventTracker.trackEvent("rs_detail_subpage", "show", specBuilder)
                }
            }
        }
        // The first tab selection clears firstLoad, so later selections run with it false.
        if (activity.ralveTraViewModel.firstLoad) {
            activity.ralveTraViewModel.firstLoad = false
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
