/*
 * Mirrors a download percentage into the detail binding. Values from 0 to 100 update the bar and
 * its text, so 42 becomes "42%". Other values are dropped, and 100 also shows the download icon.
 */
package emoticon.callbacks

import android.view.View
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity

class ProgressUpdater(private val activity: EmoticonContentActivity) : Function1<Int, Unit> {
    override fun invoke(progress: Int) {
        if (progress >= 0 && progress < 101) {
            EmoticonContentActivity.bindingOf(activity).progress = progress
            EmoticonContentActivity.bindingOf(activity).progressText = "$progress%"
        }
        if (progress == 100) {
            EmoticonContentActivity.bindingOf(activity).downloadIcon.visibility = View.VISIBLE
        }
    }
}
