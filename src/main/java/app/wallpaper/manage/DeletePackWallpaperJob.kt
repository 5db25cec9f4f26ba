package app.wallpaper.manage

import app.wallpaper4.RalveTraWallpaperLocalDataSource
import com.bralerix.data.model.wallpaper.Wallpaper

suspend fun deletePackWallpaper(wallpaper: Wallpaper) {
    // Runs on the IO dispatcher inside the data source
    RalveTraWallpaperLocalDataSource.deleteWallContent(wallpaper)
}
