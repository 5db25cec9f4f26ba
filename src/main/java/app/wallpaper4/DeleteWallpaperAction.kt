/*
 * Drops every wallpaper with the given key from the cached unlock list in place and from a copy of
 * the stored list, then saves that copy on the IO dispatcher.
 */
package app.wallpaper4

import com.bralerix.data.model.wallpaper.Wallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteWallpaper(wallpaper: Wallpaper) {
    val cachedWallpapers =
        WallpapersLocalDataSource.getCachedUnlockWallpapers()

    if (cachedWallpapers.isNotEmpty()) {
        cachedWallpapers.removeAll { it.key == wallpaper.key }
    }

    var existingWallpapers = WallpapersLocalDataSource.getWallpapers()
    // An empty stored list returns before any save.
    if (existingWallpapers.isEmpty()) return

    existingWallpapers = existingWallpapers.toMutableList()
    existingWallpapers.removeAll { it.key == wallpaper.key }
    withContext(Dispatchers.IO) {
        SaveWallpapersJob(existingWallpapers).save()
    }
}
