package app.wallpaper.manage

import com.bralerix.data.model.wallpaper.Wallpaper

/**
 * Passes a wallpaper from an auto wallpaper item on to the adapter.
 */
internal class AutoWallpaperClickHandler(
    private val adapter: WallpaperGroupAdapter
) : (Wallpaper) -> Unit {
    override fun invoke(wallpaper: Wallpaper) {
        adapter.onWallpaperClick(wallpaper)
    }
}
