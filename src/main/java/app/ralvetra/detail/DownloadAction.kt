/*
 * Click handler that starts a download, then reports a show event followed by a download event.
 * Both reports use the activity's intent.
 */
package app.ralvetra.detail

import android.view.View
import com.bralerix.ui.themes.group.keyboard.RalveTraKeyboardDetailFragment

class DownloadAction(private val fragment: RalveTraKeyboardDetailFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        val owner = fragment
        // The whole sequence is skipped while progress is visible.
        if (!owner.detailViewModel.isProgressVisible) {
            owner.packViewModel.startDownload()
            owner.packViewModel.reportShow(owner.activity?.intent, false, "")
            owner.packViewModel.reportDownload(owner.activity?.intent, false, "")
        }
    }
}
