/*
 * Fetches the wallpaper's resource from the repository, then passes its image URL and the set-as
 * flag to the fragment to apply.
 */
package sticker.detail

import app.data.network.WallpaperRepository
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.ui.detail.WallpaperSetAsFragment

internal suspend fun downloadWallpaperThenApply(
    fragment: WallpaperSetAsFragment,
    wallpaper: Wallpaper,
    setAsFlag: Int?
) {
    val wallpaperResource = WallpaperRepository.getWallpaperResource(wallpaper)
    // A missing resource or content gives an empty URL, which is still applied.
    val imageUrl = wallpaperResource?.content?.imageUrl.orEmpty()
    fragment.applyWallpaper(imageUrl, setAsFlag)
}
