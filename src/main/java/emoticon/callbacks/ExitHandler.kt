/*
 * When invoked with true, reports an apply event, opens the keyboard tryout screen, clears the
 * activity's dirty flag and closes the activity. False does nothing.
 */
package emoticon.callbacks

import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import track.EventReporter

class ExitHandler(private val activity: EmoticonContentActivity) : Function1<Boolean, Unit> {
    override fun invoke(exit: Boolean) {
        if (exit) {
            val viewModel = activity.viewModel
            val pageIntent = activity.intent
            // The track spec is built from the page intent, so the event is skipped when the
            // activity has no intent.
            if (pageIntent != null) {
                EventReporter.reportEvent("rs_detail_page", "apply", viewModel.createTrackSpec(pageIntent))
            }
            val intent = TryoutKeyboardActivity.newThemeIntent(activity, "", null, null)
            intent.putExtra("key_tryout_type", 13)
            activity.startActivity(intent)
            activity.isDirty = false
            activity.finish()
        }
    }
}
