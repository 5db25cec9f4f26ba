/*
 * Logs apply_click on diy_theme_unlock_page via trackEventWithFlags, after putTitleExtras runs on
 * the constructor spec rather than the argument.
 */
package diy.theme

import com.bralerix.plugin.track.TrackSpec
import track.EventTracker

class ApplyClickUnlockTrack(val spec: TrackSpec) : (TrackSpec) -> Unit {

    override fun invoke(it: TrackSpec) {
        DiyThemeTracker.putTitleExtras(spec)
        EventTracker.trackEventWithFlags("diy_theme_unlock_page", "apply_click", it)
    }
}
