/*
 * Loads the first page of the wallpaper detail screen. It fetches a wallpaper list at the current
 * offset and, when the selected wallpaper lacks a key, thumbnail or image URL, its full resource,
 * both in parallel. It then merges the results into the current item list: it drops the loading
 * marker, refreshes the preview, fills the ad slot and appends the first section.
 */
package sticker.detail

import ads.AdManager
import app.data.network.WallpaperRepository
import com.bralerix.data.model.AdPlaceholderItem
import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.TitleItem
import com.bralerix.data.model.toItems
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Both async tasks are children of coroutineScope, so a failure in either cancels the other and is
 * rethrown to the caller.
 */
internal suspend fun WallpaperDetailViewModel.loadInitial() = coroutineScope {
    val wallpaperDataTask = async { WallpaperRepository.getWallpapers("wallpaper_detail", offset) }
    val wallpaperResourceTask = async {
        val currentWallpaper = wallpaper
        // Fetch the full resource only when key, thumbnail or image url is missing
        when {
            currentWallpaper == null -> null
            currentWallpaper.key.isNotEmpty() &&
                    currentWallpaper.thumbUrl.isNotEmpty() &&
                    !currentWallpaper.content.imageUrl.isNullOrEmpty() -> currentWallpaper

            else -> WallpaperRepository.getWallpaperResource(currentWallpaper)
        }
    }
    val wallpaperApi = wallpaperDataTask.await()
    val wallpaper = wallpaperResourceTask.await()

    // With no current value the function returns early, leaving items and isLoading untouched.
    val currentItems = items.value ?: return@coroutineScope
    val itemList = currentItems
        .filter { it != LoadingItem }
        .toMutableList()

    if (wallpaper != null) {
        this@loadInitial.wallpaper = wallpaper
        val index = itemList.indexOfFirst { it is WallpaperPreviewItem }
        if (index >= 0) {
            // Only the first preview item is replaced; if none exists, the wallpaper is still
            // stored.
            itemList[index] = WallpaperPreviewItem(wallpaper)
        }
    }

    val ad = AdManager.getNativeAd()
    if (ad == null) {
        // A missing native ad sets errorState even when the wallpaper data arrived.
        errorState.value = true
    } else {
        val index = itemList.indexOf(AdPlaceholderItem)
        if (index != -1) {
            itemList[index] = NativeAdItem(ad)
        }
    }

    if (wallpaperApi != null) {
        // The repository call above reads this offset on the next load.
        offset = wallpaperApi.offset
        // Only the first section is used, and its title, when not empty, goes before its items.
        val section = wallpaperApi.sections.firstOrNull()
        if (section != null) {
            val newItem = section.items.toItems()
            val title = section.title
            if (!title.isNullOrEmpty()) {
                itemList.add(TitleItem(title, true))
            }
            itemList.addAll(newItem)
        }
    }
    items.value = itemList
    isLoading = false
}
