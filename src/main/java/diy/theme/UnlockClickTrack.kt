/*
 * Sets the stored spec's title from the tab index, then logs unlock_click on diy_theme_unlock_page
 * through trackEventWithFlags with the passed spec.
 */
package diy.theme

import com.bralerix.plugin.track.TrackSpec
import track.EventTracker

class UnlockClickTrack(val spec: TrackSpec, val tabIndex: Int) : (TrackSpec) -> Unit {

    override fun invoke(it: TrackSpec) {
        // Tab 3 has no case here, so it and any index other than 1, 2 or 4 get titleBackground.
        spec.title = (
            when (tabIndex) {
                1 -> DiyThemeTracker.titleButton
                2 -> DiyThemeTracker.titleSound
                4 -> DiyThemeTracker.titleEffect
                else -> DiyThemeTracker.titleBackground
            }
        )
        EventTracker.trackEventWithFlags("diy_theme_unlock_page", "unlock_click", it)
    }
}
