package model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.britenix.data.BritenixKbGroup
import com.bralerix.ui.britenix.data.BritenixProfile
import com.bralerix.ui.britenix.list.BritenixViewItem
import com.google.gson.Gson
import data.remote.BritenixRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import subscribe.Subscribe2
import track.EventTracker

/**
 * The text art preview sheet: loads the catalogue item, tells whether it is locked, free to add or added,
 * and adds it to the keyboard (its group and profile into the database).
 */
class DiyBgViewModel : ViewModel() {

    val isLoading = MutableLiveData(false)
    val isError = MutableLiveData(false)
    val currentItem = MutableLiveData<BritenixViewItem?>()
    val progress = MutableLiveData<Int>()

    /** 2 while the item is being added, 3 once added. */
    val downloadStatus = MutableLiveData<Int?>()

    private var source: String = ""

    fun load(key: String?, type: Int) {
        if (key.isNullOrEmpty()) {
            isError.value = true
            return
        }
        isError.value = false
        isLoading.value = true
        viewModelScope.launch {
            val item = BritenixRepository.loadOnlineKaomojis(key, type)
            if (item != null) {
                item.unlocked = withContext(Dispatchers.IO) { BritenixRepository.loadProfile(key) } != null
            }
            isLoading.value = false
            isError.value = item == null
            currentItem.value = item
        }
    }

    /** 1: locked (to unlock first), 3: added (to apply), 2: free to add. */
    fun getUnlockState(): Int {
        val item = currentItem.value ?: return 2
        return when {
            item.unlocked -> 3
            (item.lock?.type ?: 0) != 0 && !Subscribe2.isSubscribed -> 1
            else -> 2
        }
    }

    fun refresh() {
        val item = currentItem.value ?: return
        val key = item.key ?: return
        val groupKey = item.kbGroupKey ?: key
        viewModelScope.launch {
            downloadStatus.value = 2
            progress.value = 30
            withContext(Dispatchers.IO) {
                val dao = BritenixRepository.dao
                dao.insertKbGroup(BritenixKbGroup(groupKey, item.britenixType, item.kbGroupTab, item.kbGroupTitle))
                dao.insertProfile(BritenixProfile(key, item.britenixType, groupKey, true, Gson().toJson(item.content)))
            }
            item.unlocked = true
            progress.value = 100
            downloadStatus.value = 3
            currentItem.value = item
        }
    }

    fun trackEnter(type: String, source: String?) {
        this.source = source.orEmpty()
        trackEvent(type)
    }

    fun trackEvent(action: String) {
        EventTracker.trackEvent("rs_detail_page", action, trackSpec())
    }

    fun trackAction(action: String) {
        EventTracker.trackEvent("rs_unlock_popup", action, trackSpec())
    }

    private fun trackSpec(): TrackSpec {
        val spec = TrackSpec()
        spec.pageName = source
        spec.type = "textart"
        spec.title = currentItem.value?.title.orEmpty()
        spec.key = currentItem.value?.key.orEmpty()
        return spec
    }
}
