/*
 * Callable object that logs unlock_click on diy_theme_undo_page with the given TrackSpec.
 */
package diy.theme

import com.bralerix.plugin.track.TrackSpec
import track.EventTracker

object UndoUnlockClickTrack : (TrackSpec) -> Unit {

    override fun invoke(it: TrackSpec) {
        EventTracker.trackEvent("diy_theme_undo_page", "unlock_click", it)
    }
}
