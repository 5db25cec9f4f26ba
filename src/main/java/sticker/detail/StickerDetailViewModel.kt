/*
 * Holds the sticker detail screen's state: the selected item, its resource data, a numeric button
 * state and a download progress value, each exposed as read-only LiveData. downloadSticker moves
 * the button to 4 and then 5 around the save while progress climbs from a random start to 100. The
 * two track methods build a TrackSpec from the intent's page name and the selected item's title,
 * key and lock, then hand it to a_2.i with different event names.
 */
package sticker.detail

import android.content.Intent
import androidx.constraintlayout.core.motion.a_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralerix.data.model.ResStickerItem
import com.bralerix.data.model.StickerSizeInfo
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.list.StickerResViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import track.TrackSpecUtils

class StickerDetailViewModel : ViewModel() {
    companion object {
        @JvmField
        val DEFAULT_SIZE_INFO = StickerSizeInfo(100, 100, 100)
    }

    /**
     * Set by loadStickerDetail. While it is null, downloadSticker does nothing and the tracking
     * fields fall back to "0".
     */
    var selectedItem: StickerResViewItem? = null
    val resData = MutableLiveData<ResStickerItem>()
    val resDataView: LiveData<ResStickerItem>
        get() = resData

    /**
     * Codes written in this package: 1 and 2 depend on subscription and lock type, 4 means
     * downloading and 5 means added.
     */
    val buttonState = MutableLiveData<Int>()
    val buttonStateView: LiveData<Int>
        get() = buttonState

    val progress = MutableLiveData<Int>()
    val progressView: LiveData<Int>
        get() = progress

    private val pageType = "fullscreen"
    fun downloadSticker() {
        val item = selectedItem?.res ?: return
        viewModelScope.launch {
            buttonState.value = 4
            // Progress jumps to a random value from 0 to 60 inclusive, then 80 after the save,
            // then 100 after a 300 ms pause.
            progress.value = (0..60).random()
            // The whole save, including the manager call, runs off the main thread. Only the
            // LiveData updates run in the launching scope.
            withContext(Dispatchers.IO) {
                saveSticker(item)
            }
            progress.value = 80
            delay(300)
            progress.value = 100
            // State 5 is set whether or not the group save succeeded, because saveSticker returns
            // no result.
            buttonState.value = 5
        }
    }

    fun trackDetailPage(intent: Intent?, eventValue: String?) {
        if (intent == null) return
        val spec = buildTrackSpec(intent, true)
        a_2.i("getContext()", spec, "rs_detail_page", eventValue)
    }

    fun trackUnlockPopup(intent: Intent?, action: String) {
        if (intent == null) return
        val spec = buildTrackSpec(intent, false)
        a_2.i("getContext()", spec, "rs_unlock_popup", action)
    }

    private fun buildTrackSpec(intent: Intent, isDetail: Boolean): TrackSpec {
        val spec = TrackSpec()
        // Missing data defaults to an empty page name and to "0" for title and key.
        spec.pageName = intent.getStringExtra("page_name") ?: ""
        spec.type = "sticker"
        spec.title = selectedItem?.res?.title ?: "0"
        spec.key = selectedItem?.res?.key ?: "0"
        val lock = selectedItem?.res?.lock
        spec.unlockList = TrackSpecUtils.getLockTypeLabel(lock)
        spec.unlockType = TrackSpecUtils.getLockTypeLabelFallback(lock)
        // costCnt is only set, to 1, for lock type 1; other locks keep TrackSpec's default.
        if (lock?.type == 1) {
            spec.costCnt = 1
        }
        spec.target = "0"
        // Only detail-page events carry page_type; unlock-popup events leave it out.
        if (isDetail) {
            spec.putExtra("page_type", pageType)
        }
        return spec
    }
}
