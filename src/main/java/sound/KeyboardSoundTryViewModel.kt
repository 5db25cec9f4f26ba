/*
 * Holds the keyboard sound volume as LiveData, loaded once when the view model is created by
 * reading settings on the IO dispatcher.
 */
package sound

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KeyboardSoundTryViewModel : ViewModel() {
    // 声音音量
    private val _soundVolumeData = MutableLiveData<Float>()
    val soundVolumeData: MutableLiveData<Float> = _soundVolumeData

    init {
        viewModelScope.launch {
            val currentVolume = withContext(Dispatchers.IO) {
                GetSoundVolumeCoroutine()
            }
            // Assigned with value rather than postValue, which needs the main thread;
            // viewModelScope launches on the main dispatcher and withContext returns there.
            _soundVolumeData.value = currentVolume
        }
    }
}
