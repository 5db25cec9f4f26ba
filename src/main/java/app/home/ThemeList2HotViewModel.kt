/*
 * Backs a keyboard theme section: loadInitial fetches the first 20 themes of category, shows the
 * first two as a top banner block and the rest as a grid with native ad slots. Later pages arrive
 * through moreItemsLiveData. Paging state and ad counters are plain vars shared with the loadMore
 * extension and youtubeKeywordStrategy. Separate LiveData streams report loading, emptiness, the
 * first page and each appended page.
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
import com.bralerix.data.model.ThemeTopItem
import data.remote.DatasetRemoteDataSource
import keyboard.event.KbFeedNa
import kotlinx.coroutines.launch

class ThemeList2HotViewModel : BaseViewModel() {

    var loading = false
    var loadingMore = false
    var hasMore = true
    var page = 1
    /**
     * Advances by the number of themes actually returned, not by the request size of 20.
     */
    var offset = 0
    /**
     * adCount and itemCount are not reset by loadInitial, so ad positions continue from the last
     * page loaded.
     */
    var adCount = 0
    var itemCount = 0

    var category: String = ""

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loadingLiveData

    val emptyLiveData = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> = emptyLiveData

    private val itemsLiveData = MutableLiveData<List<Item>>()
    val itemsState: LiveData<List<Item>> = itemsLiveData

    val moreItemsLiveData = MutableLiveData<List<Item>>()
    val moreItemsState: LiveData<List<Item>> = moreItemsLiveData

    override fun getAdLoader(): AdLoader = KbFeedNa

    // Inserts a native ad slot after the 4th item and then after every 6th item, within the keyboard ad quota.
    suspend fun wrapItems(list: List<Item>): List<Item> {
        // Lists under 4 items come back unchanged and do not advance itemCount.
        if (list.isEmpty() || list.size < 4) return list
        val forceUpdateEnabled = ForceUpdateHelper.forceUpdateEnabled
        val result = mutableListOf<Item>()
        result += list[0]
        itemCount++
        if (adCount < AdCountHelper.getAdCount("keyboard") && !forceUpdateEnabled) {
            when {
                itemCount == 4 -> {
                    result += NativeAdItem(null)
                    adCount++
                }

                (itemCount - 4) % 6 == 0 -> {
                    result += NativeAdItem(null)
                    adCount++
                }
            }
        }
        // The remaining items go through the same counting and slot check as the first.
        list.subList(1, list.size).forEach { item ->
            result += item
            itemCount++
            if (adCount < AdCountHelper.getAdCount("keyboard") && !forceUpdateEnabled) {
                when {
                    itemCount == 4 -> {
                        result += NativeAdItem(null)
                        adCount++
                    }

                    (itemCount - 4) % 6 == 0 -> {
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
        page = 1
        offset = 0
        hasMore = true

        viewModelScope.launch {
            val themes = DatasetRemoteDataSource.getKeyboardSectionData(category, offset, 20)
            if (themes.isNullOrEmpty()) {
                emptyLiveData.value = true
                loadingLiveData.value = false
                loading = false
                return@launch
            }

            val display = mutableListOf<Item>()
            val bannerConfig = BannerConfigLoader.loadConfig()
            val pageItems = themes.map { ThemePageItem(it) }
            // Only the grid goes through wrapItems, so the two banner themes do not count toward
            // itemCount.
            val banners = pageItems.take(2)
            val grid = pageItems.drop(2)

            if (banners.isNotEmpty()) display += ThemeTopItem(bannerConfig, banners)
            display += wrapItems(grid)
            itemsLiveData.value = display
            page++
            offset += themes.size
            loadingLiveData.value = false
            loading = false
        }
    }

    /** Loads the section's next page into [moreItemsLiveData]; no more pages once one comes back empty. */
    suspend fun youtubeKeywordStrategy() {
        val themes = DatasetRemoteDataSource.getKeyboardSectionData(category, offset, 20)
        // Unlike loadMore, nothing is posted when the page is empty.
        if (themes.isEmpty()) {
            hasMore = false
        } else {
            moreItemsLiveData.value = wrapItems(themes.map { ThemePageItem(it) })
            page++
            offset += themes.size
        }
        // This runs on both branches. The function never sets loadingMore itself, so callers are
        // the ones who raise it.
        loadingMore = false
    }

    override fun onCleared() {
        page = 1
        offset = 0
        super.onCleared()
    }

}
