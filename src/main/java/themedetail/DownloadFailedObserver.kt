package themedetail

import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.theme.detail.ThemeContentActivity

internal class DownloadFailedObserver(private val activity: ThemeContentActivity) : (Boolean) -> Unit {
    override fun invoke(failed: Boolean) {
        if (failed) activity.showMessage(R.string.download_failed)
    }
}
