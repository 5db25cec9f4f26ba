/*
 * Backs a keyboard theme list: loadInitial fetches up to 20 themes of category from offset 0,
 * interleaves native ad slots and posts the result to itemsLiveData. When nothing comes back, it
 * flags emptyLiveData instead. The loading flag drops repeat calls until the coroutine finishes,
 * and the ad counters keep their values across calls.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.AdCountHelper
import app.forceupdate.ForceUpdateHelper
import ads2.BaseViewModel
import ads2.AdLoader
import com.bralerix.data.model.Item
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.ThemePageItem
import data.remote.DatasetRemoteDataSource
import keyboard.event.KbFeedNa
import kotlinx.coroutines.launch

class ThemeList2ViewModel : BaseViewModel() {

    var loading = false
    var loadingMore = false
    var hasMore = true
    var offset = 0
    var adCount = 0
    var itemCount = 0

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loadingLiveData

    val emptyLiveData = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> = emptyLiveData

    private val itemsLiveData = MutableLiveData<List<Item>>()
    val itemsState: LiveData<List<Item>> = itemsLiveData

    val moreItemsLiveData = MutableLiveData<List<Item>>()
    val moreItemsState: LiveData<List<Item>> = moreItemsLiveData

    var category: String = ""

    override fun getAdLoader(): AdLoader = KbFeedNa

    // Inserts a native ad slot after the 2nd item and then after every 6th item, within the keyboard ad quota.
    suspend fun wrapItems(list: List<Item>): List<Item> {
        // Lists of fewer than 2 items return unchanged without touching itemCount.
        if (list.isEmpty() || list.size < 2) return list
        val forceUpdateEnabled = ForceUpdateHelper.forceUpdateEnabled
        val result = mutableListOf<Item>()
        result += list[0]
        itemCount++
        if (adCount < AdCountHelper.getAdCount("keyboard") && !forceUpdateEnabled) {
            when {
                itemCount == 2 -> {
                    result += NativeAdItem(null)
                    adCount++
                }

                (itemCount - 2) % 6 == 0 -> {
                    result += NativeAdItem(null)
                    adCount++
                }
            }
        }
        list.subList(1, list.size).forEach { item ->
            result += item
            itemCount++
            if (adCount < AdCountHelper.getAdCount("keyboard") && !forceUpdateEnabled) {
                when {
                    itemCount == 2 -> {
                        result += NativeAdItem(null)
                        adCount++
                    }

                    (itemCount - 2) % 6 == 0 -> {
                        result += NativeAdItem(null)
                        adCount++
                    }
                }
            }
        }
        return result
    }

    fun loadInitial() {
        if (loading) return
        loading = true
        loadingLiveData.value = true
        // Only offset and hasMore are reset here, so a reload continues the earlier ad spacing.
        offset = 0
        hasMore = true

        viewModelScope.launch {
            val themes = DatasetRemoteDataSource.getKeyboardSectionData(category, offset, 20)
            if (themes.isNullOrEmpty()) {
                // On an empty or null result, itemsLiveData is left untouched and loading is
                // cleared so a later call can run.
                emptyLiveData.value = true
                loadingLiveData.value = false
                loading = false
                return@launch
            }

            val pageItems = themes.map { ThemePageItem(it) }

            val display = wrapItems(pageItems)
            itemsLiveData.value = display
            offset += themes.size
            loadingLiveData.value = false
            loading = false
        }
    }

    override fun onCleared() {
        offset = 0
        super.onCleared()
    }

}
