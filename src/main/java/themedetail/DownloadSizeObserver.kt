/*
 * Shows the theme's download size once a positive byte count arrives.
 */
package themedetail

import android.view.View
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.theme.detail.ThemeContentActivity

internal class DownloadSizeObserver(private val activity: ThemeContentActivity) : (Long) -> Unit {
    override fun invoke(size: Long) {
        // Zero or negative sizes leave the view unchanged; 2097152 bytes divided by 1048576f gives
        // 2.0 for the format string.
        if (size > 0) {
            // Size shown in MiB
            ThemeContentActivity.getBinding(activity).downloadSize.text = activity.getString(R.string.theme_download_size,
                size / 1048576f)
            ThemeContentActivity.getBinding(activity).downloadSize.visibility = View.VISIBLE
        }
    }
}
