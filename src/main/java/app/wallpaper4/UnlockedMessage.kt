/*
 * Produces "<key> unlocked" for the captured wallpaper, rebuilt on each invocation.
 */
package app.wallpaper4

import com.bralerix.data.model.wallpaper.Wallpaper

class UnlockedMessage(private val wallpaper: Wallpaper) : () -> String {
    override fun invoke(): String {
        return "${wallpaper.key} unlocked"
    }
}
