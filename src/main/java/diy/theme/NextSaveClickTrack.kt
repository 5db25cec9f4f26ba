/*
 * Adds the current tab's name to the passed spec, then logs next_save_click on diy_theme_page
 * after putTitleExtras runs on the stored spec.
 */
package diy.theme

import com.bralerix.plugin.track.TrackSpec
import track.EventTracker

class NextSaveClickTrack(val tabIndex: Int, val spec: TrackSpec) : (TrackSpec) -> Unit {

    override fun invoke(it: TrackSpec) {
        // Index 0 and any value outside 1 to 4 fall back to background, so tabIndex 9 records
        // tab=background.
        it.putExtra(
            "tab", when (tabIndex) {
                1 -> "button_background"
                2 -> "sound"
                3 -> "font"
                4 -> "special_effect"
                else -> "background"
            }
        )
        DiyThemeTracker.putTitleExtras(spec)
        EventTracker.trackEvent("diy_theme_page", "next_save_click", it)
    }
}
