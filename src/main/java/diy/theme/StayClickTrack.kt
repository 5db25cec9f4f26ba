/*
 * Callable object that logs stay_click on diy_theme_page with the given TrackSpec.
 */
package diy.theme

import com.bralerix.plugin.track.TrackSpec
import track.EventTracker

object StayClickTrack : (TrackSpec) -> Unit {

    override fun invoke(it: TrackSpec) {
        EventTracker.trackEvent("diy_theme_page", "stay_click", it)
    }
}
