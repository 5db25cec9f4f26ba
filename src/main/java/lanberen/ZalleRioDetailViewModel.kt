/*
 * Holds the state of a font detail screen: the selected resource, plus LiveData for preview,
 * sample, items, load state, progress and events. It also builds tracking specs for unlock events.
 * Each LiveData is kept as a mutable field written here and by attachResourceCoroutine, with a
 * read-only view for observers. Download is simulated: progress climbs in three random steps, then
 * the resource is marked added and recorded as recent, so the status check reports APPLY.
 */
package lanberen

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.sendEventWithParams
import app.zallerio.detail.ZalleRioManager
import app.util.click.ErrorState
import app.utils.getSource
import com.bralerix.zallerio.model.ZalleRioResouce
import com.bralerix.zallerio.model.lock
import com.bralerix.data.model.Item
import com.bralerix.plugin.track.TrackSpec
import emoticon.state.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import track.EventTracker
import track.TrackSpecUtils

class ZalleRioDetailViewModel constructor(
    application: Application
) : AndroidViewModel(application) {

    /**
     * While this is null, downloadZalleRio and refreshZalleRioStatus return early, and
     * buildTrackSpec leaves title, key and unlock fields unset.
     */
    var resource: ZalleRioResouce? = null

    val previewLive = MutableLiveData<String>()
    val preview: LiveData<String> = previewLive
    val itemsLive = MutableLiveData<List<Item>>()
    val items: LiveData<List<Item>> = itemsLive
    val stateLive = MutableLiveData<LoadState>()
    val state: LiveData<LoadState> = stateLive
    /**
     * Starts at 0, so observers see a defined percentage before any download.
     */
    val progressLive = MutableLiveData(0)
    val progress: LiveData<Int> = progressLive
    val sampleLive = MutableLiveData<String>()
    val sample: LiveData<String> = sampleLive
    val eventLive = MutableLiveData<ErrorState<Unit>>()
    val event: LiveData<ErrorState<Unit>> = eventLive

    companion object {
        /**
         * Both lists hold 26 letters in the same order. attachResourceCoroutine pairs them by
         * index, so their lengths must match.
         */
        val lowerLetters = listOf(
            "a",
            "b",
            "c",
            "d",
            "e",
            "f",
            "g",
            "h",
            "i",
            "j",
            "k",
            "l",
            "m",
            "n",
            "o",
            "p",
            "q",
            "r",
            "s",
            "t",
            "u",
            "v",
            "w",
            "x",
            "y",
            "z"
        )
        val upperLetters = listOf(
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"
        )
    }

    /**
     * Starts from the spec carried by the intent, or a blank one, then overwrites page name and
     * type. Resource fields are added only when a resource is set; for example, a VIP resource
     * gets unlockList "vip_ad" and any other gets "free".
     */
    fun buildTrackSpec(intent: Intent?): TrackSpec {
        var builder = TrackSpecUtils.fromIntent(intent)
        if (builder == null) {
            builder = TrackSpec()
        }
        builder.pageName = if (intent != null) intent.getSource() else ""
        builder.type = "cool_font"
        val resource = resource
        if (resource != null) {
            builder.title = resource.preview
            builder.key = resource.id
            builder.unlockList = if (resource.isVip) {
                "vip_ad"
            } else {
                "free"
            }
            builder.target = "0"
            builder.isTp = "0"
        }
        return builder
    }

    /**
     * 下载字体
     */
    fun downloadZalleRio() {
        val item = resource ?: return
        viewModelScope.launch {
            stateLive.value = LoadState.DOWNLOADING
            var nextPro = 0
            // Each step picks a random value from the previous one up to 33 above it. Three steps
            // therefore end at 99 at most before the jump to 100, for example 0 → 20 → 41 → 70 →
            // 100.
            repeat(3) {
                delay(600)
                nextPro = (nextPro..nextPro + 33).random()
                progressLive.value = nextPro
            }
            progressLive.value = 100

            // Setting isAdded makes checkZalleRioStatus return APPLY for this resource.
            item.isAdded = true
            ZalleRioManager.getInstance().addRecentResource(item)

            stateLive.value = LoadState.APPLY
        }
    }

    fun refreshZalleRioStatus() {
        val item = resource ?: return
        viewModelScope.launch {
            stateLive.value =
                checkZalleRioStatus(item)
        }
    }

    /**
     * Runs on the IO dispatcher and maps isAdded to APPLY, otherwise LOCKED.
     */
    internal suspend fun checkZalleRioStatus(item: ZalleRioResouce): LoadState =
        withContext(Dispatchers.IO) {
            if (item.isAdded) LoadState.APPLY else LoadState.LOCKED
        }

    /**
     * Does nothing without an intent. Otherwise it sends the same bundle to both EventTracker and
     * the analytics helper.
     */
    fun reportUnlockClick(intent: Intent?) {
        if (intent != null) {
            val spec = buildTrackSpec(intent).also {
                TrackSpecUtils.applyLock(it, this.resource.lock())
            }
            // Runs after buildTrackSpec set the page name from getSource, so this value is applied
            // last.
            TrackSpecUtils.setPageNameFromIntent(spec, intent)
            EventTracker.dispatchEvent(
                1,
                "rs_detail_page",
                "unlock_click",
                TrackSpecUtils.toBundle(spec)
            )
            sendEventWithParams(
                "rs_detail_page",
                "unlock_click",
                TrackSpecUtils.toBundle(spec)
            )
        }
    }

    /**
     * Builds the same spec as reportUnlockClick, but sends the unlock event only through
     * EventTracker.
     */
    fun reportUnlock(intent: Intent?) {
        if (intent != null) {
            val spec = buildTrackSpec(intent).also {
                TrackSpecUtils.applyLock(it, this.resource.lock())
            }
            TrackSpecUtils.setPageNameFromIntent(spec, intent)
            EventTracker.dispatchEvent(1, "rs_detail_page", "unlock", TrackSpecUtils.toBundle(spec))
        }
    }
}
