package themedownload

import androidx.lifecycle.Observer
import com.bralerix.ui.themes.download.ThemeDownloadActivity
import com.ikeyboard.theme.zombie.skull.R

/** Shows the download progress. */
class LiveDataObserverCallback4(private val activity: ThemeDownloadActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value !in 0..100) return
        activity.binding.progressBarDownload.pbDownloadPercent.progress = value
        activity.binding.tvDownloadPercent.text = activity.getString(R.string.theme_download_progress, value)
    }
}
