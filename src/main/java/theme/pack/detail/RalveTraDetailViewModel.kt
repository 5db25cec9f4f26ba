package theme.pack.detail

import app.agent.AgentCore
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import base.Constants
import com.bralerix.data.model.pack.RalveTraApplyState
import com.bralerix.data.model.pack.RalveTraItem
import com.bralerix.data.model.pack.RalveTraUnlockState
import com.bralerix.plugin.track.TrackSpec
import download.downloadFile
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
        if (loading.value == true) {
            return
        }
        loading.value = true
        viewModelScope.launch(exceptionHandler) {
            val deferredFiles = ArrayList<Deferred<File?>>()
            deferredFiles.add(async {
                val url = data.getWallContent()?.getImageUrl() ?: return@async null
                return@async downloadFile(url, context)
            })
            deferredFiles.add(async {
                val url = data.getLockContent()?.getImageUrl() ?: return@async null
                return@async downloadFile(url, context)
            })
            data.getThemeContent()?.detailPreviewUrl()?.let { url ->
                deferredFiles.add(async {
                    return@async downloadFile(url, context)
                })
            }
            deferredFiles.forEach { it.await() }
            loading.value = false
            downloadResultLive.value = ErrorState(Unit)
        }
    }

    fun getPendingType(): String? {
        selectedType?.let { selected ->
            unlockStates.firstOrNull { !it.isUnlock() && selected == it.getType() }
                ?.getType()
                ?.run { return this }
        }
        return unlockStates.firstOrNull { !it.isUnlock() }?.getType()
    }

    fun markUnlockState(type: String) {
        if (AgentCore.isInitialized) {
            Log.d(TAG, "markUnlockState() -> type=$type")
        }
        unlockStates.firstOrNull { type == it.getType() }?.setUnlock(true)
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
        val type = getPendingType()
        val subType = this.selectedType ?: return
        val trackSpec = TrackSpec()
        trackSpec.putExtra("open_type", Constants.OPEN_TYPE)
        trackSpec.setType("supertheme")
        trackSpec.putExtra("subtype", subType)
        trackSpec.setTitle(data.getTitle() ?: "")
        trackSpec.setKey(data.getKey() ?: "")
        trackSpec.setUnlockList(TrackSpecUtils.getLockTypeLabel(data.getLock()))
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
        applyStates.firstOrNull { resType.value == it.getType() }?.setApplied(true)
        val appliedSize = applyStates.count { it.isApplied() }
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

    fun hideProgress() {
        progressVisibleLive.value = false
    }

    fun isProgressVisible() = progressVisibleLive.value == true
}
