/*
 * Holds the state of the style-2 theme detail screen as LiveData pairs, each a private-use mutable
 * field with a read-only view for observers. The activity fills the identifiers and flags, calls
 * loadTheme, and reads applyState to choose what the apply button does. refreshApplyState works
 * out that state from the theme manager, the VIP purchase cache, the download manager and the
 * lock. Download results are reported as tracking events.
 */
package jo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme
import com.bralerix.data.model.Item
import com.bralerix.data.model.NativeAdItem
import com.bralerix.plugin.manager.App
import app.theme.vip.ThemeVipCache
import app.store2.DownloadManager
import io.ApplyState
import app.ads2.ViewAd
import kotlinx.coroutines.launch
import track.EventReporter
import track.TrackSpecUtils
import app.theme.ThemeManager

class ThemeStyle2ViewModel : ViewModel() {

    val notFoundLive = MutableLiveData(false)
    val notFound: LiveData<Boolean> = notFoundLive

    val themeLive = MutableLiveData<Theme>()
    val theme: LiveData<Theme> = themeLive

    /**
     * A lock whose type is non-zero makes an unbought theme need a reward unlock; a null lock or
     * type 0 makes it free.
     */
    var lock: Lock? = null
    var forceVip = false

    /**
     * Sent as "source" in the download event, and used by the timeout coroutine as its page_name.
     */
    var source = ""

    /** The page the detail was opened from, as the reward events report it. */
    var pageName = ""
    var themeId = ""
    var pkgName = ""

    val applyStateLive = MutableLiveData<ApplyState>()
    val applyState: LiveData<ApplyState> = applyStateLive

    val progressLive = MutableLiveData<Int>()
    val progress: LiveData<Int> = progressLive

    val downloadingLive = MutableLiveData<Boolean>()
    val downloading: LiveData<Boolean> = downloadingLive

    val downloadedLive = MutableLiveData<Boolean>()
    val downloaded: LiveData<Boolean> = downloadedLive

    val loadingLive = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingLive

    val pageItemsLive = MutableLiveData<List<Item>>()
    val pageItems: LiveData<List<Item>> = pageItemsLive

    val adUnavailableLive = MutableLiveData<Boolean>()
    val adUnavailable: LiveData<Boolean> = adUnavailableLive

    /**
     * When set, the download event also carries cost_cnt = 1.
     */
    var needsCostReport = false
    /**
     * Used as the key when looking for an active download task.
     */
    var rawZipUrl: String? = null
    /**
     * The Galvedex timeout coroutine sets this back to false before it opens the reward page.
     */
    var rewardPending = false

    /**
     * An empty list ends up with two ad items, because the first add raises its size to 1 and the
     * size check then adds a second. A list of 2 gets one ad appended as its third entry. A list
     * of 5 gets one ad at index 2, after the first two entries.
     */
    fun addNativeAds(pageItems: MutableList<Item>, ad: ViewAd) {
        if (pageItems.isEmpty()) {
            pageItems.add(NativeAdItem(ad))
        }
        if (pageItems.size < 3) {
            pageItems.add(NativeAdItem(ad))
        } else {
            pageItems.add(2, NativeAdItem(ad))
        }
    }

    fun loadTheme() {
        // A blank id, empty or whitespace only, marks the theme as not found without any fetch.
        // Otherwise the fetch runs in viewModelScope and is cancelled when the view model is
        // cleared.
        if (themeId.isBlank()) {
            notFoundLive.value = true
        } else {
            viewModelScope.launch {
                fetchThemeCoroutine(this@ThemeStyle2ViewModel, themeId)
            }
        }
    }

    fun reportDownloadResult(success: Boolean) {
        val trackBundle = TrackSpecUtils.buildInstalledBundle(App.getContext())
        // If no theme is loaded yet, key and name are sent as empty strings.
        trackBundle.putParam("key", theme.value?.pkg_name ?: "")
        trackBundle.putParam("name", theme.value?.name ?: "")
        trackBundle.putParam("source", source)
        // Success is sent as "0" and failure as "1".
        if (success) {
            trackBundle.putParam("success", "0")
        } else {
            trackBundle.putParam("success", "1")
        }
        if (needsCostReport) {
            trackBundle.putParam("cost_cnt", "1")
        }
        EventReporter.reportEvent("rs_detail_page", "download_success", trackBundle)
    }

    /**
     * Checks run in order of priority. The current theme is APPLIED, an installed pack is APPLY,
     * and a bought theme is DOWNLOADING or DOWNLOAD, depending on whether a task exists for
     * rawZipUrl. Anything else is a reward unlock or free, according to the lock.
     */
    fun refreshApplyState() {
        if (ThemeManager.Holder.INSTANCE.isCurrentTheme(pkgName)) {
            applyStateLive.value = ApplyState.APPLIED
        } else if (ThemeManager.Holder.INSTANCE.isPackThemeInstalled(pkgName)) {
            applyStateLive.value = ApplyState.APPLY
        } else {
            if (ThemeVipCache.getInstance().isBought(pkgName)) {
                if (DownloadManager.InstanceHolder.INSTANCE.findTask(rawZipUrl) != null) {
                    applyStateLive.value = ApplyState.DOWNLOADING
                } else {
                    applyStateLive.value = ApplyState.DOWNLOAD
                }
            } else {
                if (lock != null && lock!!.type != 0) {
                    applyStateLive.value = ApplyState.REWARD_UNLOCK
                } else {
                    applyStateLive.value = ApplyState.FREE
                }
            }
        }
    }
}
