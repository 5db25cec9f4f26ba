/*
 * Callback that writes each progress value into the save activity's download progress bar.
 */
package app.diy.unlock

import com.quaberia.diy.theme.complete.DiyPartSaveActivity

class ProgressObserver(private val activity: DiyPartSaveActivity) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        // The !! throws if the binding has already been cleared.
        activity.binding!!.progressBar.downloadProgress.progress = progress
    }
}
