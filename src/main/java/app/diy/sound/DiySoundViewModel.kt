/*
 * Builds and exposes the list of sounds for a DIY screen and starts downloads of catalogue sounds.
 * Creating the view model calls fetchSounds, which awaits getSoundList inside viewModelScope and
 * posts the result to the LiveData fields. getSoundList merges three sources in a fixed order:
 * sounds from the local sound service, sounds from SoundManager, then catalogue items from the
 * remote "diy_sound" resource. startDownloadSound sets the selectedName and downloading fields and
 * then hands this view model to DownloadSoundItemCoroutine.
 */
package app.diy.sound

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.zalrara.kikaguide.moduleBussiness.sound.SoundService
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound
import com.zalrara.modulesystem.SystemContext
import com.quaberia.diy.theme.res.model.getAllItems
import com.quaberia.diy.theme.res.model.toDiySoundList
import com.quaberia.diy.theme.res.sound.model.DiySoundItem
import com.bralerix.data.model.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import data.remote.DatasetRemoteDataSource
import app.sound4.SoundManager

class DiySoundViewModel(application: Application): AndroidViewModel(application) {

    companion object {
        private const val DIY_SOUND_RESOURCE_NAME = "diy_sound"
    }

    private val _loading = MutableLiveData<Boolean>()
    val loading = _loading
    private val _empty = MutableLiveData<Boolean>()
    val empty = _empty
    /**
     * Returns the same LiveData instance as empty.
     */
    val emptyState get() = _empty
    private val _soundItems = MutableLiveData<List<Item>>()
    val soundItemsLiveData = _soundItems
    private val _downloadEvent = MutableLiveData<Pair<String, Boolean>>()
    val downloadEvent = _downloadEvent

    var selectedName = ""
    var downloading = false

    init {
        fetchSounds()
    }

    /**
     * The merged order is local service sounds, then SoundManager sounds, then remote catalogue
     * items.
     */
    private suspend fun getSoundList(): List<Item> {
        // The remote resource is awaited before the merge starts, and in the caller's context
        // rather than on Dispatchers.Default.
        val kDiyResource = DatasetRemoteDataSource.getDiyResource(DIY_SOUND_RESOURCE_NAME)
        return withContext(Dispatchers.Default) {
            val mLocalSoundItems = ArrayList<Item>()

            val soundService = SystemContext.getInstance()
                .getSystemService("kika_sound") as? SoundService
            val localSound = soundService?.querySoundsFromLocal()
            if (!localSound.isNullOrEmpty()) {
                mLocalSoundItems.addAll(localSound.map {
                    // The title is set to the name first, but type 1 sounds have it replaced by
                    // "sound_off" and get Lock(0), while all other types get Lock(1).
                    it.title = it.name
                    DiySoundItem(
                        it,
                        if (it.type == 1) {
                            it.title = "sound_off"
                            Lock(0)
                        } else {
                            Lock(1)
                        }
                    )
                })
            }

            val sApSound = SoundManager.getInstance().availableSounds
            if (sApSound.isNotEmpty()) {
                mLocalSoundItems.addAll(sApSound.map {
                    it.title = it.name
                    DiySoundItem(it, Lock(0))
                })
            }

            val dataSound = kDiyResource.sections.getAllItems().toDiySoundList()
            if (dataSound.isNotEmpty()) {
                mLocalSoundItems.addAll(dataSound)
            }

            (mLocalSoundItems.getOrNull(0) as? DiySoundItem)?.sound?.setSelect(true)
            mLocalSoundItems
        }
    }

    /** Downloads and unpacks the catalogue [sound] (its url kept in [selectedName] while it loads). */
    fun startDownloadSound(sound: Sound) {
        downloading = true
        // A null download URL is stored as an empty string.
        selectedName = sound.download_url ?: ""
        viewModelScope.launch { DownloadSoundItemCoroutine(sound, this@DiySoundViewModel).run() }
    }

    fun fetchSounds() {
        _loading.value = true
        viewModelScope.launch {
            // An empty result sets _empty and leaves _soundItems unchanged.
            getSoundList().let { soundItems ->
                if (soundItems.isEmpty()) {
                    _empty.value = true
                } else {
                    _soundItems.value = soundItems
                }
            }
            _loading.value = false
        }
    }

}
