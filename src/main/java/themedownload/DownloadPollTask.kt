package themedownload

import com.bralerix.ui.themes.download.ThemeDownloadActivity
import java.util.TimerTask

/** While the downloaded page stays open, its state is checked again (the theme may be applied or removed meanwhile). */
class DownloadPollTask(private val activity: ThemeDownloadActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            if (!activity.isFinishing) activity.viewModel.updateState()
        }
    }
}
