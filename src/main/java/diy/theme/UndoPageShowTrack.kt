/*
 * Callable object that logs a show event on diy_theme_undo_page with the given TrackSpec.
 */
package diy.theme

import com.bralerix.plugin.track.TrackSpec
import track.EventTracker

object UndoPageShowTrack : (TrackSpec) -> Unit {

    override fun invoke(it: TrackSpec) {
        EventTracker.trackEvent("diy_theme_undo_page", "show", it)
    }
}
