package app.wallpaper2

import androidx.lifecycle.viewModelScope
import app.wallpaper4.WallpapersLocalDataSource
import com.bralerix.data.model.Item
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.Wallpaper
import kotlinx.coroutines.launch

internal fun WallpaperListViewModel.syncState(items: List<Item>) {
    viewModelScope.launch {
        val unlocks = WallpapersLocalDataSource.getUnlockWallpapers()
        favoriteIdsLiveData.value = unlockedPositions(items, unlocks)
    }
}

/**
 * Positions of the wallpapers of [items] that were unlocked locally ([unlocks], matched by key);
 * their unlock state is marked on the way so the list shows them unlocked.
 */
private fun unlockedPositions(items: List<Item>, unlocks: List<Wallpaper>): List<Int> {
    if (unlocks.isEmpty()) return emptyList()
    val keys = unlocks.mapTo(HashSet()) { it.key }
    val positions = ArrayList<Int>()
    items.forEachIndexed { index, item ->
        val wallpaper = (item as? WallpaperItem)?.wallpaper ?: return@forEachIndexed
        if (wallpaper.key in keys) {
            wallpaper.state.unlockedType = 1
            positions.add(index)
        }
    }
    return positions
}
