package themedownload

import androidx.lifecycle.Observer
import com.android.billingclient.api.y_2
import com.bralerix.ui.themes.download.ThemeDownloadActivity

/** Shows the download state on the page. */
class LiveDataObserverCallback(private val activity: ThemeDownloadActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        when (value) {
            ThemeDownloadViewModel.STATE_DOWNLOADED -> activity.showDownloadSuccess()
            ThemeDownloadViewModel.STATE_DOWNLOADING -> {
                activity.showIdleState()
                y_2.K(activity.binding.progressBarDownload.root)
            }
            else -> {
                activity.showIdleState()
                y_2.t(activity.binding.progressBarDownload.root)
            }
        }
    }
}
