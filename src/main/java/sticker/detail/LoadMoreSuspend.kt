/*
 * Appends the next page of related wallpapers to the detail view model's list, removing the
 * loading row and updating the paging offset and hasMore.
 */
package sticker.detail

import app.data.network.WallpaperRepository
import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.toItems
import com.bralerix.data.model.wallpaper.Wallpaper

internal suspend fun WallpaperDetailViewModel.loadMore() {
    val wallpaperApi = WallpaperRepository.getWallpapers("wallpaper_main", offset)
    // The fetch has already run by now; with no list set, nothing changes here.
    val currentItems = items.value ?: return
    val itemList = currentItems.toMutableList()
    val index = itemList.indexOf(LoadingItem)
    if (index >= 0) {
        itemList.removeAt(index)
    }
    // A failed or empty response ends paging for good.
    if (wallpaperApi == null) {
        hasMore = false
    } else {
        val sections = wallpaperApi.sections
        val support = mutableListOf<Wallpaper>()
        sections.forEach { section ->
            support.addAll(section.items)
        }
        itemList.addAll(support.toItems())
        // An API offset of -1 marks the last page; offset 40 would keep paging from 40.
        hasMore = wallpaperApi.offset != -1
        offset = wallpaperApi.offset
    }
    items.value = itemList
    isLoadingMore = false
}
