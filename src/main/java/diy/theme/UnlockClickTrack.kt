package diy.theme

import com.bralerix.plugin.track.TrackSpec
import track.EventTracker

class UnlockClickTrack(val spec: TrackSpec, val tabIndex: Int) : (TrackSpec) -> Unit {

    override fun invoke(it: TrackSpec) {
        spec.title = (
            when (tabIndex) {
                1 -> ExtraViewModel.titleButton
                2 -> ExtraViewModel.titleSound
                4 -> ExtraViewModel.titleEffect
                else -> ExtraViewModel.titleBackground
            }
        )
        EventTracker.trackEventWithFlags("diy_theme_unlock_page", "unlock_click", it)
    }
}
