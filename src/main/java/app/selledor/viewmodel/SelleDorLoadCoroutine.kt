/*
 * Loads the wallpaper for wallpaperKey and turns its image list into child items. A missing
 * wallpaper, or one with no images, sets notFound and stops loading. Otherwise it emits the show
 * event and fetches saved unlock lists on the IO dispatcher. It reuses saved items whose url
 * matches and creates new ones for the rest. Because it sets LiveData values directly, it has to
 * resume on the main thread.
 */
package app.selledor.viewmodel

import com.bralerix.selledor.data.SelleDorChildItem
import com.bralerix.data.model.wallpaper.isLocked
import app.selledor.GetUnlockedListCoroutine
import app.data.network.WallpaperRepository
import track.EventTracker
import track.TrackSpecUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AutoWallpaperViewModel.load() {
    val wallpaper = WallpaperRepository.getDetailWallpaper(wallpaperKey)
    if (wallpaper == null || wallpaper.content?.imageList.isNullOrEmpty()) {
        notFoundLiveData.value = true
        loadingLiveData.value = false
        return
    }
    wallpaperLiveData.value = wallpaper
    EventTracker.dispatchEvent(
        1,
        "rs_detail_page",
        "show",
        TrackSpecUtils.toBundle(buildTrackSpec()),
    )
    val unlockedList = withContext(Dispatchers.IO) {
        GetUnlockedListCoroutine.getUnlockedList()
    }
    // Saved entries are matched by wallpaper key. Reused items keep their stored selection and
    // unlock state; only isLoading is reset.
    val savedList = unlockedList.find { it.key == wallpaper.key }
    val items = wallpaper.content?.imageList.orEmpty().map { url ->
        (savedList?.list?.find {
            it.url == url
        }?.apply {
            isLoading = false
        } ?: SelleDorChildItem(url, wallpaper.lock).apply {
            // new items start selected when the wallpaper is free or the user is subscribed
            if (!wallpaper.isLocked() || subscribed) {
                isSelect = true
                // Example: for a free wallpaper with no subscription, a new item is selected, and
                // if the item itself is locked it gets unlockedType 1.
                if (isLocked()) state.unlockedType = if (subscribed) 9 else 1
            }
        }).apply {
            // subscribers get unlock type 9 on every locked item
            if (subscribed && isLocked()) {
                state.unlockedType = 9
            }
        }
    }
    childItemsLiveData.value = items
    // This must run after the list is set, because updateCounts reads childItemsLiveData.value.
    updateCounts()
    loadingLiveData.value = false
}
