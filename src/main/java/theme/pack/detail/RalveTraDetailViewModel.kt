/*
 * Holds the state of a pack detail screen. It downloads the pack's images in parallel, tracks
 * which contents are still locked and which are applied, and publishes loading, progress and
 * completion through LiveData. updatePendingType and onApplyClick record selectedType, and
 * getPendingType reads it to choose the next locked content. executeApply copies applyStates from
 * unlockStates and shows progress. The tabs then call markApplied once per content until every
 * entry is applied.
 */
package theme.pack.detail

import app.agent.AgentCore
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.TrackConstants
import com.bralerix.data.model.pack.RalveTraApplyState
import com.bralerix.data.model.pack.RalveTraItem
import com.bralerix.data.model.pack.RalveTraUnlockState
import com.bralerix.plugin.track.TrackSpec
import wallpaper.download.downloadFile
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File
import track.ContentType
import track.EventTracker
import track.TrackSpecUtils
import app.util.click.ErrorState

class RalveTraDetailViewModel : ViewModel() {

    val TAG = "RalveTraDetailViewModel"
    /**
     * Must be set before download or reportPopupShow; both return silently while it is null.
     */
    var ralveTra: RalveTraItem? = null
    var isVipPending = false

    val loading = MutableLiveData<Boolean>()
    val downloadResultLive = MutableLiveData<ErrorState<Unit>>()
    val resTypeResultLive = MutableLiveData<ErrorState<ContentType>>()
    val selectedResTypeLive = MutableLiveData<ContentType>()
    val downloadStateLive = MutableLiveData<ErrorState<Unit>>()
    val progressVisibleLive = MutableLiveData<Boolean>()
    val completeEventLive = MutableLiveData<ErrorState<Boolean>>()
    val progressLive = MutableLiveData<Int>()
    /**
     * List order matters: getPendingType falls back to the first locked entry, and executeApply
     * builds applyStates in this same order.
     */
    val unlockStates = ArrayList<RalveTraUnlockState>()
    val applyStates = ArrayList<RalveTraApplyState>()
    val zalleRioBgLive = MutableLiveData<Int>()
    var selectedType: String? = null
    var firstLoad = true
    var showType = "manual"
    var isLoggedIn = false

    // A failed download stops loading and reports the failure.
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        loading.value = false
        downloadStateLive.value = ErrorState(Unit)
    }

    fun download(context: Context) {
        val data = ralveTra ?: return
        // A second call during a running download is ignored; the exception handler clears loading
        // again, so a failure does not block later calls.
        if (loading.value == true) {
            return
        }
        loading.value = true
        viewModelScope.launch(exceptionHandler) {
            val deferredFiles = ArrayList<Deferred<File?>>()
            // An exception from any child download fails the whole launch, so exceptionHandler
            // reports it and downloadResultLive is not set. A missing URL yields null and counts
            // as done.
            deferredFiles.add(async {
                val url = data.wallContent?.imageUrl ?: return@async null
                return@async downloadFile(url, context)
            })
            deferredFiles.add(async {
                val url = data.lockContent?.imageUrl ?: return@async null
                return@async downloadFile(url, context)
            })
            // The theme preview is queued only when it has a URL, so two or three downloads run.
            data.themeContent?.detailPreviewUrl()?.let { url ->
                deferredFiles.add(async {
                    return@async downloadFile(url, context)
                })
            }
            // The files are discarded; success means only that no download threw.
            deferredFiles.forEach { it.await() }
            loading.value = false
            downloadResultLive.value = ErrorState(Unit)
        }
    }

    /**
     * Prefers the selected type while it is still locked, otherwise the first locked entry. For
     * example, with A and B locked, selected B returns B and selected C returns A. Null means
     * nothing is locked.
     */
    fun getPendingType(): String? {
        selectedType?.let { selected ->
            unlockStates.firstOrNull { !it.isUnlock && selected == it.type }
                ?.type
                ?.run { return this }
        }
        return unlockStates.firstOrNull { !it.isUnlock }?.type
    }

    fun markUnlockState(type: String) {
        if (AgentCore.initialized) {
            Log.d(TAG, "markUnlockState() -> type=$type")
        }
        // An unknown type is ignored, and with duplicate types only the first entry is marked.
        unlockStates.firstOrNull { type == it.type }?.isUnlock = true
    }

    fun selectResType(resType: ContentType) {
        selectedResTypeLive.value = resType
        resTypeResultLive.value = ErrorState(resType)
    }

    fun reportPopupShow(activityIntent: Intent?) {
        val data = ralveTra ?: return
        if (activityIntent == null) {
            return
        }
        // Null means everything is unlocked, so the finish popup is reported; otherwise the
        // quickset popup. Without a selectedType no event is sent.
        val type = getPendingType()
        val subType = this.selectedType ?: return
        val trackSpec = TrackSpec()
        trackSpec.putExtra("open_type", TrackConstants.DEFAULT_OPEN_TYPE)
        trackSpec.type = "supertheme"
        trackSpec.putExtra("subtype", subType)
        trackSpec.title = data.title ?: ""
        trackSpec.key = data.key ?: ""
        trackSpec.unlockList = TrackSpecUtils.getLockTypeLabel(data.lock)
        trackSpec.putExtra("show_type", showType)
        if (type == null) {
            TrackSpecUtils.setPageNameFromIntent(trackSpec, activityIntent)
            EventTracker.dispatchEvent(
                1,
                "rs_finish_popup",
                "show",
                TrackSpecUtils.toBundle(trackSpec)
            )
        } else {
            TrackSpecUtils.setPageNameFromIntent(trackSpec, activityIntent)
            EventTracker.dispatchEvent(
                1,
                "rs_quickset_popup",
                "show",
                TrackSpecUtils.toBundle(trackSpec)
            )
        }
    }

    fun markApplied(resType: ContentType) {
        // Integer percentage: with 3 states and 2 applied, progress is 2*100/3 = 66. An empty list
        // takes the equal branch, so it completes at 100 and never divides by zero.
        applyStates.firstOrNull { resType.value == it.type }?.isApplied = true
        val appliedSize = applyStates.count { it.isApplied }
        val applyStatesSize = applyStates.size
        if (applyStatesSize == appliedSize) {
            progressLive.value = 100
            progressVisibleLive.value = false
            completeEventLive.value = ErrorState(true)
        } else {
            progressLive.value = appliedSize * 100 / applyStatesSize
            progressVisibleLive.value = true
        }
    }

    var isProgressShowing = false
    var isProgrammaticSwitch = false

    /** The popup picks the content to unlock or apply next; a locked one asks for its unlock. */
    fun updatePendingType(type: String?, unlockState: Int? = null) {
        // A null type changes nothing. Only an unlockState of null or 1 also selects the matching
        // ContentType; other values just record selectedType.
        type ?: return
        selectedType = type
        if (unlockState == null || unlockState == 1) {
            ContentType.values().firstOrNull { it.value == type }?.let { selectResType(it) }
        }
    }

    /** Applies every content of the pack in turn (the tabs apply and report back through [markApplied]). */
    fun executeApply() {
        // Re-entry is blocked while progress is shown. Rebuilding applyStates from unlockStates
        // resets every applied flag from a previous run.
        if (isProgressVisible) return
        isLoggedIn = true
        isProgressShowing = true
        applyStates.clear()
        unlockStates.forEach { applyStates.add(RalveTraApplyState(it.type)) }
        progressLive.value = 0
        progressVisibleLive.value = true
    }

    /** The cool font preview takes its background colour from the keyboard preview. */
    fun loadThemeBackground(drawable: Drawable?) {
        drawable ?: return
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { ZalleRioBgLoader(drawable, this@RalveTraDetailViewModel).load() }
    }

    /** A tab's own apply button: that content alone is applied and tried out. */
    fun onApplyClick(resType: ContentType) {
        // Clears the flag that executeApply sets, and records the type so getPendingType prefers
        // it while it is locked.
        isLoggedIn = false
        selectedType = resType.value
    }

    /**
     * Only hides the bar; progressLive and applyStates keep their values.
     */
    fun hideProgress() {
        progressVisibleLive.value = false
    }

    /**
     * A value never set (null) counts as hidden.
     */
    val isProgressVisible get() = progressVisibleLive.value == true
}
