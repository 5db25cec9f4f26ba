/*
 * Backs a paged theme list for one category: loadInitial fetches the first 20 records and loadMore
 * fetches the next 20 from the running offset. Each page becomes ThemePageItem objects, passes
 * through wrapperItems to interleave native ad placeholders, and is published on separate LiveData
 * for first and appended pages. Flags block overlapping runs of each load. Set category before
 * loading.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ads2.AdLoader
import ads2.BaseViewModel
import app.ads.AdCountHelper
import app.forceupdate.ForceUpdateHelper
import com.bralerix.data.model.Item
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.ThemePageItem
import data.remote.DatasetRemoteDataSource
import keyboard.event.KbFeedNa
import kotlinx.coroutines.launch

/**
 * Theme home page item viewmodel.
 */
class ThemeListViewModel : BaseViewModel() {

    var isLoadingMore: Boolean = false

    var category: String = ""

    var hasMore: Boolean = true

    private var offset: Int = 0

    // 记录已经插入的广告数量
    private var adCount = 0

    // 已加入列表的主题数量
    private var itemCount = 0

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingStateLive: LiveData<Boolean>
        get() = _loadingState

    private val _emptyState = MutableLiveData<Boolean>()
    val emptyStateLive: LiveData<Boolean>
        get() = _emptyState

    private val _initialItems = MutableLiveData<List<Item>>()
    val initialItemsLive: LiveData<List<Item>>
        get() = _initialItems

    private val _moreItems = MutableLiveData<List<Item>>()
    val moreItemsLive: LiveData<List<Item>>
        get() = _moreItems

    override fun getAdLoader(): AdLoader = KbFeedNa

    /**
     * Adds an ad after the 2nd theme, then after every 6th (8th, 14th, ...), while fewer ads have
     * been placed than AdCountHelper allows for "keyboard" and force update is off. itemCount and
     * adCount persist across calls, so on a second page of 20 counting starts at 21 and the first
     * ad follows item 26.
     */
    suspend fun wrapperItems(items: List<Item>): List<Item> {
        if (items.isEmpty()) return items

        // A single item returns unchanged and does not advance itemCount.
        if (items.size < 2) {
            return items
        }

        val fu = ForceUpdateHelper.forceUpdateEnabled
        val aeKey = "keyboard"
        val result = mutableListOf<Item>()
        for (item in items) {
            result.add(item)
            itemCount++
            // 判断是否需要在当前项后面插入广告
            if (adCount < AdCountHelper.getAdCount(aeKey) && !fu) {
                if (itemCount == 2) {
                    result.add(NativeAdItem(null))
                    adCount++
                } else if ((itemCount - 2) % 6 == 0) {
                    result.add(NativeAdItem(null))
                    adCount++
                }
            }
        }

        return result
    }

    /**
     * 初始化加载数据
     */
    private var isInitialLoading = false
    fun loadInitial() {
        if (isInitialLoading) return
        isInitialLoading = true

        _loadingState.value = true
        offset = 0
        hasMore = true
        viewModelScope.launch {
            val datasetItems = DatasetRemoteDataSource.getKeyboardSectionData(category, offset, 20)
            // A null or empty first page shows the empty state and clears the flag so loadInitial
            // can run again.
            if (datasetItems.isNullOrEmpty()) {
                _emptyState.value = true
                _loadingState.value = false
                isInitialLoading = false
                return@launch
            }

            val items = datasetItems.map { ThemePageItem(it) }
            _initialItems.value = wrapperItems(items)

            // The offset advances by fetched records, not wrapped items, so inserted ads never
            // shift paging.
            offset += datasetItems.size
            _loadingState.value = false
            isInitialLoading = false
        }
    }

    fun loadMore() {
        if (isLoadingMore) return
        isLoadingMore = true

        viewModelScope.launch {
            val datasetItems = DatasetRemoteDataSource.getKeyboardSectionData(category, offset, 20)
            // An empty page stops paging through hasMore but still publishes an empty list, so
            // observers get a result.
            if (datasetItems.isNullOrEmpty()) {
                hasMore = false
                _moreItems.value = ArrayList()
                isLoadingMore = false
                return@launch
            }

            hasMore = true
            val items = datasetItems.map { ThemePageItem(it) }
            _moreItems.value = wrapperItems(items)

            offset += datasetItems.size
            isLoadingMore = false
        }
    }

    override fun onCleared() {
        offset = 0
        super.onCleared()
    }
}
