/*
 * Matches manager items whose wallpaper key equals the given wallpaper's key, and serves as a
 * removeAll filter.
 */
package app.wallpaper.manage

import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperManagerItem

class SameKeyPredicate(private val wallpaper: Wallpaper) : (WallpaperManagerItem) -> Boolean {
    override fun invoke(item: WallpaperManagerItem): Boolean {
        return item.wallpaper.key == wallpaper.key
    }
}
