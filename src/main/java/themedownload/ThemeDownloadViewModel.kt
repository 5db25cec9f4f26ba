package themedownload

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.misc.CodecHelper
import app.startup2.AppContextHolder
import app.theme.ThemeManager
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme
import track.EventReporter
import track.TrackSpecUtils

/**
 * State of the theme download page: the pack theme being downloaded, the download progress and
 * state (idle, downloading, downloaded), and applying the theme once it is in.
 */
class ThemeDownloadViewModel : ViewModel() {
    var theme: Theme? = null
    var source = ""
    var themeName = ""
    var pkgName = ""
    var downloadUrl: String? = null

    /** [STATE_IDLE], [STATE_DOWNLOADING] or [STATE_DOWNLOADED]. */
    val stateLiveData = MutableLiveData<Int>()

    /** The theme was applied. */
    val successLiveData = MutableLiveData<Boolean>()

    /** The page is done (the keyboard is being set up, or the theme is tried out). */
    val finishLiveData = MutableLiveData<Boolean>()

    /** Download progress in percent. */
    val progressLiveData = MutableLiveData<Int>()
    val readyLiveData = progressLiveData
    val downloadingLiveData = MutableLiveData<Boolean>()
    val showTipLiveData = MutableLiveData<Boolean>()

    fun updateState() {
        stateLiveData.value = when {
            ThemeManager.getInstance().isPackThemeInstalled(pkgName) -> {
                downloadingLiveData.value = false
                STATE_DOWNLOADED
            }
            downloadingLiveData.value == true && showTipLiveData.value != true -> STATE_DOWNLOADING
            else -> STATE_IDLE
        }
    }

    /** Applies the downloaded pack theme; the keyboard set-up follows when it is not done yet. */
    fun applyTheme() {
        val manager = ThemeManager.getInstance()
        val packTheme = manager.findPackTheme(pkgName) ?: return
        if (!manager.isSameTheme(packTheme)) {
            manager.applyTheme(packTheme)
        }
        logEvent("apply")
        successLiveData.value = !CodecHelper.needsInputMethodSetup(AppContextHolder.getInstance().getContext())
        finishLiveData.value = true
    }

    fun logEvent(action: String) {
        val params = TrackSpecUtils.buildInstalledBundle(AppContextHolder.getInstance().getContext())
        params.putParam("name", themeName)
        params.putParam("key", pkgName)
        params.putParam("source", source)
        EventReporter.reportEvent("rs_download_page", action, params)
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_DOWNLOADING = 1
        const val STATE_DOWNLOADED = 2
    }
}
