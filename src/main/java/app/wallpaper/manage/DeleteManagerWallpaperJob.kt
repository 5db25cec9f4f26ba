package app.wallpaper.manage

import app.selledor.SelleDorStore
import com.bralerix.data.model.wallpaper.Wallpaper

suspend fun deleteManagerWallpaper(wallpaper: Wallpaper) {
    // Runs on the IO dispatcher inside the store
    SelleDorStore.deleteWallContent(wallpaper)
}
