/*
 * Adds one wallpaper to the history, then posts true so wallpaperSavedLiveData observers learn of
 * it.
 */
package app.wallpaper4

import com.bralerix.data.model.wallpaper.Wallpaper

class UnlockWallpaperJob(private val wallpaper: Wallpaper) {

    suspend fun unlock() {
        WallpapersLocalDataSource.writeWallpaperHistory(wallpaper)
        WallpapersLocalDataSource.wallpaperSavedLiveData.postValue(true)
    }
}
