/*
 * Shows a short download-failed toast on the given activity when it receives true; false is
 * ignored.
 */
package themedetail

import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.theme.detail.ThemeContentActivity

internal class DownloadFailedObserver(private val activity: ThemeContentActivity) : (Boolean) -> Unit {
    override fun invoke(failed: Boolean) {
        if (failed) android.widget.Toast.makeText(activity, R.string.download_failed, android.widget.Toast.LENGTH_SHORT).show()
    }
}
