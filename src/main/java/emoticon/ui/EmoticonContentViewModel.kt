/*
 * Holds the screen state for one emoticon, read from the intent's "key_emoticon" extra, and
 * exposes it as LiveData. The init block fills the title, either a resource id or an image url,
 * and the item list; it sets showError when the extra is missing. updateState maps the status
 * value and the emoticon's type to a DownloadState. DownloadEmoticonJob changes status and
 * progress and then calls it.
 */
package emoticon.ui

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsReporter
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec
import track.TrackSpecUtils

class EmoticonContentViewModel(
    intent: Intent,
) : ViewModel() {

    var emoticon =
        intent.getSerializableExtra("key_emoticon") as EmoticonEntity?
    val items = MutableLiveData<Collection<Any>>()
    val imageUrl = MutableLiveData<String>()
    val resId = MutableLiveData<Int?>()
    val title = MutableLiveData<String>()
    val showError = MutableLiveData(false)
    val downloadState = MutableLiveData<DownloadState>()
    /**
     * Each ...View field refers to the same LiveData object as its source, so a write to either is
     * seen through both.
     */
    val downloadStateView = downloadState
    val progress = MutableLiveData(0)
    val progressView = progress
    val isLoading = MutableLiveData(false)
    val isLoadingView = isLoading
    val STATUS_DOWNLOADING = 1
    val STATUS_ADD = 2
    var status = 0

    init {
        emoticon?.let {
            title.value = it.title
            if (it.isResData) {
                resId.value = it.resId
            } else {
                imageUrl.value = it.imgUrl
            }
            // A null or empty arr leaves items unset rather than posting an empty collection.
            it.arr?.takeIf { it.isNotEmpty() }?.let {
                items.value = emoticon?.arr
            }
            updateState()
        } ?: run {
            showError.value = true
        }
    }

    fun createTrackSpec(intent: Intent): AnalyticsReporter.ParamsBuilder {
        val consumer = TrackSpecUtils.fromIntent(intent) ?: TrackSpec()
        consumer.type = "textface"
        consumer.title = emoticon?.title ?: ""
        val bundle = TrackSpecUtils.buildInstalledBundle(App.getContext())
        TrackSpecUtils.putTrackSpec(bundle, consumer)
        return bundle
    }

    fun updateState() {
        emoticon?.let {
            // Status takes precedence over type. With status 0, type 1 gives ADDED and any other
            // type gives DOWNLOAD.
            if (status == STATUS_DOWNLOADING) {
                downloadState.value = DownloadState.DOWNLOADING
            } else if (status == STATUS_ADD) {
                downloadState.value = DownloadState.ADD
            } else if (it.type == 1) {
                downloadState.value = DownloadState.ADDED
            } else {
                downloadState.value = DownloadState.DOWNLOAD
            }
        }
    }
}
