/*
 * Passes the wallpaper to writeWallpaperHistory, then posts true to wallpaperSavedLiveData for
 * observers.
 */
package app.wallpaper4

import com.bralerix.data.model.wallpaper.Wallpaper

suspend fun saveWallpaper(wallpaper: Wallpaper) {
    WallpapersLocalDataSource.writeWallpaperHistory(wallpaper)
    WallpapersLocalDataSource.wallpaperSavedLiveData.postValue(true)
}
