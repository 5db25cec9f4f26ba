/*
 * Builds a log line listing the keys of the given wallpapers.
 */
package app.data.network

import com.bralerix.data.model.wallpaper.Wallpaper

class UnlockedKeysMessage(val wallpapers: List<Wallpaper>) : () -> String {
    override fun invoke(): String {
        return "unlocked " + wallpapers.map { it.key }
    }
}
