/*
 * Function object matching any Wallpaper whose key equals the captured wallpaper's key.
 */
package app.wallpaper4

import com.bralerix.data.model.wallpaper.Wallpaper

class SameKeyPredicate(private val wallpaper: Wallpaper) : (Wallpaper) -> Boolean {
    override fun invoke(it: Wallpaper): Boolean {
        return it.key == wallpaper.key
    }
}
