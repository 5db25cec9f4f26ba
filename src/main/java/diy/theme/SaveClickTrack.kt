/*
 * Logs save_click on diy_theme_page with the passed spec, after putTitleExtras runs on the
 * constructor spec.
 */
package diy.theme

import com.bralerix.plugin.track.TrackSpec
import track.EventTracker

class SaveClickTrack(val spec: TrackSpec) : (TrackSpec) -> Unit {

    override fun invoke(it: TrackSpec) {
        DiyThemeTracker.putTitleExtras(spec)
        EventTracker.trackEvent("diy_theme_page", "save_click", it)
    }
}
