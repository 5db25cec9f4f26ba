/*
 * Receives a download percentage and mirrors it into the binding's progress value and text; for
 * example, 42 gives progress 42 and text "42%".
 */
package app.ui.callbacks

import android.view.View
import com.bralerix.ui.Sticker2ContentActivity

/**
 * Callback that updates sticker download progress UI.
 */
class ProgressHandler(
    private val activity: Sticker2ContentActivity
) : Function1<Int, Unit> {
    override fun invoke(percent: Int) {
        // Values below 0 or above 100 change nothing.
        if (percent in 0..100) {
            Sticker2ContentActivity.getBinding(activity).setProgress(percent)
            Sticker2ContentActivity.getBinding(activity).setProgressText("$percent%")
        }
        // The completion view is shown only at exactly 100 and is never hidden here.
        if (percent == 100) {
            Sticker2ContentActivity.getBinding(activity).completeView.visibility = View.VISIBLE
        }
    }
}
