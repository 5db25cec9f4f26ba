/*
 * Holds the detail screen's state for one resource and its pack. The click handlers and
 * StatusLambda read packItem and zalleRio, and status and progress codes flow out through
 * LiveData. The launch methods attach tracking to the activity intent and store autoApply and
 * clickType. trackApplyEvent replays the unlockable flow with those stored values, and
 * addTrackExtras reads clickType, so it must be set before that runs.
 */
package app.ralvetra.zallerio

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.zallerio.detail.ZalleRioManager
import app.util.click.ErrorState
import com.facebook.internal.j_2
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.zallerio.model.ZalleRioResouce
import com.bralerix.data.model.pack.RalveTraItem
import com.bralerix.plugin.track.TrackSpec
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import track.ContentType
import track.TrackSpecUtils

class ZalleRioDetailViewModel(application: Application) : AndroidViewModel(application) {

    var packItem: RalveTraItem? = null
    var zalleRio: ZalleRioResouce? = null
    var autoApply = false

    private val _statusData = MutableLiveData<Int>()
    /**
     * Read-only view of the same LiveData that statusData exposes as mutable for AttachLambda.
     */
    val statusAlias: LiveData<Int> get() = _statusData
    val statusData get() = _statusData

    private val _progressData = MutableLiveData<Int>(0)
    val progressAlias: LiveData<Int> get() = _progressData
    val progressData get() = _progressData

    private val _resultEvent = MutableLiveData<ErrorState<Unit>>()
    val resultAlias get() = _resultEvent

    private val _resultTrigger = MutableLiveData<ErrorState<Unit>>()
    val resultTriggerAlias get() = _resultTrigger
    val resultTrigger get() = _resultTrigger

    /** The tab asks the page to show the unlock sheet. */
    val unlockClickEvent = MutableLiveData<ErrorState<Unit>>()

    val trackSource = ContentType.COOL_FONT
    var clickType = ""
    var showType = "manual"

    fun downloadZalleRio() {
        val font = zalleRio ?: return
        // Status 4 is posted at once. The coroutine later posts 7, after the resource is marked
        // added and recorded as recent.
        _statusData.value = 4
        viewModelScope.launch {
            // Simulate download progress
            var progress = 0
            repeat(3) {
                delay(400)
                // Each step picks a value in [progress, progress+33], so progress never falls and
                // stays at most 99 until it is forced to 100; for example 0 goes to 20, 45, 70,
                // then 100.
                progress = (progress..progress + 33).random()
                _progressData.value = progress
            }
            _progressData.value = 100
            font.isAdded = true
            ZalleRioManager.getInstance().addRecentResource(font)
            _statusData.value = 7
        }
    }

    fun applyZalleRio() {
        val font = zalleRio ?: return
        ZalleRioManager.getInstance().applyResource(getApplication(), font)
        // Fires the one-shot result event after the manager applies the resource.
        _resultEvent.value = ErrorState(Unit)
    }

    fun isDownloaded(): Boolean =
        _statusData.value == 2

    fun launchFreePack(intent: Intent?, autoApply: Boolean, clickType: String) {
        val pack = packItem ?: return
        if (intent == null) return
        this.autoApply = autoApply
        this.clickType = clickType
        val spec = j_2.f(trackSource, pack)
        j_2.u(intent, spec)
        if (autoApply) {
            addTrackExtras(spec)
            j_2.y(intent, spec)
        } else {
            j_2.s(intent, spec)
        }
    }

    fun launchLockedPack(intent: Intent?, autoApply: Boolean, clickType: String) {
        val pack = packItem ?: return
        if (intent == null) return
        this.clickType = clickType
        val spec = j_2.f(trackSource, pack)
        // A pack without a lock is tracked as Lock.VIDEO.
        TrackSpecUtils.applyLock(spec, pack.lock ?: Lock.VIDEO)
        j_2.o(intent, spec)
        if (autoApply) {
            addTrackExtras(spec)
            j_2.x(intent, spec)
        } else {
            j_2.r(intent, spec)
        }
        // autoApply is stored only after the launch, while clickType is stored first because
        // addTrackExtras reads it.
        this.autoApply = autoApply
    }

    fun launchUnlockable(intent: Intent?, autoApply: Boolean, clickType: String) {
        val pack = packItem ?: return
        val lock = pack.lock ?: Lock.VIDEO
        // Proceeds only for a lock of type 0, the same condition that makes StatusLambda return 3.
        if (intent == null || lock.type != 0) return
        this.autoApply = autoApply
        this.clickType = clickType
        val spec = j_2.f(trackSource, pack)
        TrackSpecUtils.applyLock(spec, lock)
        j_2.v(intent, spec)
        if (autoApply) {
            addTrackExtras(spec)
            j_2.z(intent, spec)
        } else {
            j_2.t(intent, spec)
        }
    }

    /**
     * Replays launchUnlockable with the autoApply and clickType stored by the last launch call.
     */
    fun trackApplyEvent(intent: Intent?) = launchUnlockable(intent, autoApply, clickType)

    fun addTrackExtras(spec: TrackSpec) {
        spec.putExtra("click_type", clickType)
        spec.putExtra("show_type", showType)
    }
}
