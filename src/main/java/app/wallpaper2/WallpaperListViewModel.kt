/*
 * Loads wallpaper items for a list screen and publishes them through LiveData for the UI: either
 * pages fetched by listKey and offset, or a single puzzle list read via a remote-config key.
 * loadInitial resets paging and emits the first page in items, and loadMore emits later pages in
 * moreItems until an empty fetch clears hasMore. Both pass results through addAdItems, whose
 * itemCount and adCount persist across pages so ad spacing carries on from one page to the next.
 * loadInitial is skipped while another initial load runs, and loadMore while any load runs.
 */
package app.wallpaper2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.adloader.AdLoaders
import app.ads.AdCountHelper
import ads2.BaseViewModel
import app.data.network.WallpaperRepository
import app.puzzle.PuzzleWallpaperRepository
import app.remoteconfig.RemoteConfig

import com.bralerix.data.model.Item
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.Wallpaper

import kotlinx.coroutines.launch

class WallpaperListViewModel : BaseViewModel() {
    var listKey = ""
    var category = ""
    var hasMore = true
    
    
    var includeInternal = false

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loadingLiveData

    private val emptyLiveData = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> = emptyLiveData

    private val itemsLiveData = MutableLiveData<List<Item>>()
    val items: LiveData<List<Item>> = itemsLiveData

    private val moreItemsLiveData = MutableLiveData<List<Item>>()
    val moreItems: LiveData<List<Item>> = moreItemsLiveData

    internal val favoriteIdsLiveData = MutableLiveData<List<Int>>()
    val favoriteIds: LiveData<List<Int>> = favoriteIdsLiveData

    private var isLoading = false
    private var isLoadingMore = false
    private var offset = 0
    private var adCount = 0
    private var itemCount = 0

    /**
     * Puzzle and auto_wallpaper lists use 2 columns, all others 3; addAdItems derives its ad
     * spacing from this value.
     */
    fun getSpanCount(): Int {
        return if (isPuzzleWallpaper() || category == "auto_wallpaper") 2 else 3
    }

    fun isPuzzleWallpaper(): Boolean {
        return category == "puzzle_wallpaper"
    }
    
    fun loadInitial() {
        if (isLoading) return
        isLoading = true
        loadingLiveData.value = true
        // offset and itemCount restart so paging and ad spacing begin again from the first item;
        // adCount is not reset here.
        offset = 0
        itemCount = 0
        hasMore = true
        
        viewModelScope.launch {
            val list = if (!isPuzzleWallpaper()) {
                fetchWallpapers()
            } else {
                PuzzleWallpaperRepository.getPuzzleWallpaperList(RemoteConfig.getString("puzzle_wp_list"))
            }
            if (list.isEmpty()) {
                emptyLiveData.value = true
                loadingLiveData.value = false
                isLoading = false
                return@launch
            }
            val list0 = ArrayList<Item>()
            // The internal wallpaper is prepended before ads are inserted, so it counts toward
            // itemCount but not toward offset.
            if (includeInternal) {
                if (!isPuzzleWallpaper()) {
                    list0.add(WallpaperItem(Wallpaper.internalWallpaper()))
                }
            }
            list0.addAll(list)
            itemsLiveData.value = addAdItems(list0)
            // offset advances only by the fetched count, so the next request starts at the
            // server's next item regardless of inserted ads.
            offset += list.size
            loadingLiveData.value = false
            isLoading = false
            
        }
    }

    fun loadMore() {
        // Puzzle lists arrive in one call, so they never page.
        if (isLoading || isLoadingMore || !hasMore || isPuzzleWallpaper()) return
        isLoadingMore = true
        viewModelScope.launch {
            val list = fetchWallpapers()
            // An empty page ends paging, yet an empty list is still posted so observers get an
            // emission for this call.
            if (list.isEmpty()) {
                hasMore = false
                moreItemsLiveData.value = arrayListOf()
                isLoadingMore = false
                
                return@launch
            }
            hasMore = true
            moreItemsLiveData.value = addAdItems(list)
            offset += list.size
            isLoadingMore = false
            
        }
    }

    private suspend fun fetchWallpapers(): List<Item> {
        val resp = WallpaperRepository.getWallpaperSectionList(listKey, offset)
        // A null or section-less response becomes an empty list, which callers read as the end of
        // data.
        if (resp == null || resp.sections.isEmpty()) {
            return emptyList()
        }
        val result = mutableListOf<Item>()
        resp.sections.forEach { section ->
            result += section.items.map { WallpaperItem(it) }
        }
        return result
    }

    // Inserts a native ad after the first row and then after every `interval` items,
    // as long as the configured ad count for "wallpaper" is not reached.
    private suspend fun addAdItems(items: List<Item>): List<Item> {
        if (items.isEmpty()) return items
        val spanCount = getSpanCount()
        val firstInterval = spanCount * 1
        val factor = if (isPuzzleWallpaper() || category == "auto_wallpaper") 2 else 3
        val interval = spanCount * factor
        // A list shorter than firstInterval, such as a 2-item last page with 3 columns, returns
        // without advancing itemCount.
        if (items.size < firstInterval) return items
        
        val displayItems = mutableListOf<Item>()
        items.forEach { item ->
            displayItems.add(item)
            itemCount++
            if (adCount < AdCountHelper.getAdCount("wallpaper")) {
                if (itemCount == firstInterval) {
                    displayItems.add(NativeAdItem(null))
                    adCount++
                    return@forEach
                }
                // With 3 columns, firstInterval is 3 and interval 9, so ads follow items 3, 12,
                // 21; with 2 columns, they follow items 2, 6, 10.
                if ((itemCount - firstInterval) % interval == 0) {
                    displayItems.add(NativeAdItem(null))
                    adCount++
                    return@forEach
                }
            }
        }
        return displayItems
    }

    override fun onCleared() {
        offset = 0
        super.onCleared()
    }

    override fun getAdLoader() = AdLoaders.wallpaperList
}
