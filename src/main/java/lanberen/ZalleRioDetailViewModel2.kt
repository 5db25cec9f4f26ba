package lanberen

import android.app.Application
import androidx.fragment.app.p_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.zallerio.detail.ZalleRioManager
import app.util.click.ErrorState
import com.android.billingclient.api.y_2
import com.bralerix.zallerio.model.ZalleRioResouce
import emoticon.state.LoadState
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
        val zalleRio = resource ?: return
        viewModelScope.launch {
            statusLiveData.value = LoadState.DOWNLOADING
            var progress = 0
            // simulated progress: three steps, each advancing by a random amount
            repeat(3) {
                y_2.l(600L)
                progress = (progress..progress + 33).random()
                progressLiveData.value = progress
            }
            p_2.f(100, progressLiveData)
            zalleRio.isAdded = true
            ZalleRioManager.getInstance().addRecentResource(zalleRio)
            statusLiveData.value = LoadState.APPLY
        }
    }
}
