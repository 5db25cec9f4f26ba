/*
 * Callable object that logs show on diy_theme_unlock_page through trackEventWithFlags rather than
 * plain trackEvent.
 */
package diy.theme

import com.bralerix.plugin.track.TrackSpec
import track.EventTracker

object UnlockPageShowTrack : (TrackSpec) -> Unit {

    override fun invoke(it: TrackSpec) {
        EventTracker.trackEventWithFlags("diy_theme_unlock_page", "show", it)
    }
}
