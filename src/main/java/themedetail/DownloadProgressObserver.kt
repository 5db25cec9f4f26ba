/*
 * Shows download progress on the theme detail screen's binding.
 */
package themedetail

import android.view.View
import com.bralerix.ui.theme.detail.ThemeContentActivity

internal class DownloadProgressObserver(private val activity: ThemeContentActivity) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        // Values outside 0..100, such as -1 or 101, change nothing; 50 sets the bar and the text
        // 50%, and 100 also reveals the done view.
        if (progress in 0..100) {
            ThemeContentActivity.getBinding(activity).setProgress(progress)
            ThemeContentActivity.getBinding(activity).setProgressText("$progress%")
        }
        if (progress == 100)
            ThemeContentActivity.getBinding(activity).downloadDoneView.visibility = View.VISIBLE
    }
}
