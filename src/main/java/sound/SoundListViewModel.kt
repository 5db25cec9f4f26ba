/*
 * Builds the list of sounds for a screen. It starts from sounds stored locally plus those the
 * SoundManager reports as available, then asks a service for server sounds. The result is
 * published through sounds with native ad rows mixed in. loadSounds drives the flow, and the
 * server callback picks either the local list alone or a reordered merge. Both paths post through
 * insertAds, whose counters are fields and so keep counting across every list this view model
 * builds.
 */
package sound

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.AdCountHelper
import app.sound4.SoundManager
import ads2.AdLoader
import ads2.BaseViewModel
import com.zalrara.kikaguide.moduleBussiness.sound.SoundService
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound
import com.zalrara.modulesystem.SystemContext
import com.bralerix.data.model.Item
import com.bralerix.data.model.NativeAdItem
import com.bralerix.sound.model.SoundItem
import kotlinx.coroutines.launch
import app.designer.DesignerTaskHost
import app.sound.SoundEvent
import sdtrack.FeedNabEvent
import app.status.SoundStatus
import java.util.ArrayList

class SoundListViewModel : BaseViewModel() {

    /**
     * Handle delivered by the server query's onEvent callback; disposed in onCleared.
     */
    private var disposable: SoundEvent? = null

    private val soundsLiveData: MutableLiveData<List<Item>> = MutableLiveData()
    val sounds = soundsLiveData

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loading = loadingLiveData

    /**
     * Running count of items passed through insertAds. It is never reset, so a second list
     * continues the spacing where the first stopped.
     */
    private var itemsSinceAd = 0
    /**
     * Ad rows inserted so far, compared against the "sound" limit from AdCountHelper; the first ad
     * also counts toward it.
     */
    private var adCount = 0

    override fun getAdLoader(): AdLoader = FeedNabEvent

    /**
     * 插入广告列表
     * 前两位插入广告
     * 每隔 8 位插入广告
     */
    private suspend fun insertAds(list: List<Item>): List<Item> {
        if (list.isEmpty()) return list
        val itemList = ArrayList<Item>()

        // Example with a fresh view model, a large limit and 20 items: ads follow items 2, 10 and
        // 18 (counts 2, 2+8, 2+16).
        for (item in list) {
            itemList.add(item)
            itemsSinceAd++

            if (itemsSinceAd == 2) {
                // The second item overall always gets an ad, without checking the limit.
                itemList.add(NativeAdItem(null))
                adCount++

            } else if (adCount < AdCountHelper.getAdCount("sound")
                && itemsSinceAd - 2 > 0
                && (itemsSinceAd - 2) % 8 == 0
            ) {
                // Later ads need room under the limit and a count that is 8, 16, 24 and so on past
                // the second item.
                itemList.add(NativeAdItem(null))
                adCount++
            }
        }

        return itemList
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    /**
     * Fallback path: wraps local sounds in their stored order, clears loading, and posts after ad
     * insertion on viewModelScope because insertAds is suspend.
     */
    private fun setLocalData(sounds: List<Sound>) {
        val soundItems = sounds.map { SoundItem(it) }
        loadingLiveData.postValue(false)

        viewModelScope.launch {
            soundsLiveData.postValue(insertAds(soundItems))
        }
    }

    fun loadSounds() {
        // Skips reloading once a non-empty list has been posted.
        if(soundsLiveData.value.isNullOrEmpty()) {

            // Direct set requires the main thread; later updates use postValue, which works from
            // any thread.
            loadingLiveData.value = true

            val service = SystemContext.getInstance().getSystemService("kika_sound") as? SoundService

            // A missing service yields an empty mutable list so the manager's sounds can still be
            // appended, and no server query is made.
            val localSounds = service?.querySoundsFromLocal()?: mutableListOf()
            SoundManager.getInstance().availableSounds.takeIf { !it.isNullOrEmpty() }?.let { localSounds.addAll(it) }
            service?.querySoundsFromServer(object : DesignerTaskHost() {
                override fun onEvent(disposable: SoundEvent) {
                    this@SoundListViewModel.disposable = disposable
                }

                override fun onResult(soundPack: Any?) {
                    val serverSounds = (soundPack as Sound?)?.sound_list
                    if (serverSounds.isNullOrEmpty()) {
                        setLocalData(localSounds)

                    } else {
                        //重新排序，Sound Off、Default放在第一个，
                        //Pack Sounds接着
                        //Your Sounds放在最后

                        val itemList = ArrayList<Item>()
                        // Example: local [Default, Mine] and server [A, B] give Default, A, B,
                        // Mine; names are matched exactly.
                        val off = localSounds.filter { it.name == "Sound Off" || it.name == "Default" }
                        val your = localSounds.filter { it.name != "Sound Off" && it.name != "Default" }

                        off.forEach { itemList.add(SoundItem(it)) }
                        serverSounds.forEach { itemList.add(SoundItem(it)) }
                        your.forEach { itemList.add(SoundItem(it)) }

                        loadingLiveData.postValue(false)
                        viewModelScope.launch {
                            soundsLiveData.postValue(insertAds(itemList))
                        }
                    }
                }

                // Any failure status falls back to the local list only.
                override fun onStatus(error: SoundStatus) {
                    setLocalData(localSounds)
                }
            })
        }
    }
}
