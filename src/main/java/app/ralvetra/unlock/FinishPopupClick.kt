/*
 * Handles the find-more action on the finish popup. If the item, intent and selected type are all
 * present, it reports an event built from the selected type. It then calls SuperDetailExitI.show
 * with the activity and finishes it.
 */
package app.ralvetra.unlock

import android.view.View
import com.facebook.internal.j_2
import app.elbevo.SuperDetailExitI
import track.EventTracker
import track.TrackSpecUtils

class FinishPopupClick(private val fragment: RalveTraUnlockFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        // A detached fragment has a null activity, so the whole block is skipped, including
        // finish.
        fragment.activity?.run {
            val viewModel = fragment.ralveTraViewModel
            val activityIntent = intent
            val ralveTraItem = viewModel.ralveTra
            if (ralveTraItem != null && activityIntent != null) {
                val resType = viewModel.selectedType
                if (resType != null) {
                    val spec = j_2.e(resType, ralveTraItem)
                    spec.putExtra("show_type", viewModel.showType)
                    TrackSpecUtils.putIntentExtras(spec, activityIntent)
                    EventTracker.report("rs_finish_popup", "findmore", spec)
                }
            }
            SuperDetailExitI.show(this)
            finish()
        }
    }

}
