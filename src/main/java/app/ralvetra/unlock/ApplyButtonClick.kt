/*
 * Handles the apply button. Unless progress is already showing, it marks all three resource view
 * models for automatic apply and preview, and shows the progress bar. It reports an apply-click
 * event when both the item and the activity intent exist, and tags every view model's click type
 * as "button". Finally it replaces the pending apply states with one per unlocked state and sets
 * the live progress flag.
 */
package app.ralvetra.unlock

import android.view.View
import com.android.billingclient.api.y_2
import com.facebook.internal.j_2
import com.bralerix.data.model.pack.RalveTraApplyState
import app.ralvetra.unlock.RalveTraUnlockBinding
import track.EventTracker
import track.TrackSpecUtils

class ApplyButtonClick(private val fragment: RalveTraUnlockFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        // Guards against double taps, so a click while progress is visible changes nothing at all.
        if (fragment.ralveTraViewModel.isProgressVisible) {
            return
        }
        fragment.keyboardViewModel.autoApply = true
        fragment.zalleRioViewModel.autoApply = true
        fragment.wallpaperViewModel.isPreview = true
        (fragment.binding as RalveTraUnlockBinding).applyProgressBar.root.visibility = View.VISIBLE
        y_2.t((fragment.binding as RalveTraUnlockBinding).tvApply)
        val trackViewModel = fragment.ralveTraViewModel
        val intent = fragment.activity?.intent
        val ralveTraItem = trackViewModel.ralveTra
        // Tracking is skipped, not failed, when the fragment is detached or no item is loaded.
        if (ralveTraItem != null && intent != null) {
            val spec = j_2.e("all", ralveTraItem)
            spec.putExtra("show_type", trackViewModel.showType)
            j_2.o(intent, spec)
            TrackSpecUtils.putIntentExtras(spec, intent)
            EventTracker.reportEvent(1, "rs_finish_popup", "apply_click", TrackSpecUtils.toExtras(spec))
        }
        fragment.keyboardViewModel.clickType = "button"
        fragment.wallpaperViewModel.clickType = "button"
        fragment.zalleRioViewModel.clickType = "button"
        fragment.ralveTraViewModel.isLoggedIn = true
        val applyViewModel = fragment.ralveTraViewModel
        // This is re-checked after the tracking calls. With an empty unlockStates list nothing is
        // queued and the live flag is left untouched, even though the progress bar is already
        // visible.
        if (!applyViewModel.isProgressVisible && applyViewModel.unlockStates.size != 0) {
            // One pending apply state per unlocked resource type
            applyViewModel.applyStates.clear()
            for (state in applyViewModel.unlockStates) {
                applyViewModel.applyStates.add(RalveTraApplyState(state.type))
            }
            applyViewModel.progressVisibleLive.value = true
        }
    }

}
