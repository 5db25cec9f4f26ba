package lanberen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.zallerio.detail.ZalleRioManager
import app.util.click.ErrorState
import com.bralerix.zallerio.model.ZalleRioResouce
import emoticon.state.LoadState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ZalleRioDetailViewModel2(application: Application) : AndroidViewModel(application) {

    val statusLiveData = MutableLiveData<LoadState>()
    val status: LiveData<LoadState> = statusLiveData

    val progressLiveData = MutableLiveData(0)
    val progress: LiveData<Int> = progressLiveData

    private val eventLiveData = MutableLiveData<ErrorState<Unit>>()
    val event = eventLiveData

    var resource: ZalleRioResouce? = null

    fun downloadZalleRio() {
        // Nothing happens until a resource is set.
        val zalleRio = resource ?: return
        viewModelScope.launch {
            statusLiveData.value = LoadState.DOWNLOADING
            var progress = 0
            // simulated progress: three steps, each advancing by a random amount
            repeat(3) {
                delay(600L)
                // Each step adds 0 to 33, so the three steps reach at most 99, e.g. 0 to 20, 45,
                // 70.
                progress = (progress..progress + 33).random()
                progressLiveData.value = progress
            }
            // Always ends at 100, wherever the random steps stopped.
            progressLiveData.value = 100
            // Marked added and recorded as recent, so the button turns to apply.
            zalleRio.isAdded = true
            ZalleRioManager.getInstance().addRecentResource(zalleRio)
            statusLiveData.value = LoadState.APPLY
        }
    }

    /** Takes the letter page's cool font and works out its button state. */
    fun initStatusLiveData(zalleRio: ZalleRioResouce) {
        resource = zalleRio
        viewModelScope.launch {
            statusLiveData.value = ZalleRioStatusCheck(zalleRio).check()
        }
    }

    /** The action button: downloads an addable cool font, applies an added one. */
    fun handleClick(source: String) {
        // Clicks while downloading fall through, so no second download starts.
        when (statusLiveData.value) {
            LoadState.ADD -> downloadZalleRio()
            LoadState.APPLY, LoadState.APPLIED -> apply()
            else -> {}
        }
    }

    /** Makes the cool font the keyboard's and asks the page to open the try-out. */
    fun apply() {
        val zalleRio = resource ?: return
        ZalleRioManager.getInstance().applyResource(getApplication(), zalleRio)
        eventLiveData.value = ErrorState(Unit)
    }
}
