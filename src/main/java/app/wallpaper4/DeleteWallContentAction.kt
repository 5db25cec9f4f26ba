/*
 * Removes one screen's content from a wallpaper's unlocked pack entry, kept as a JSON list in the
 * unlocked-contents file, and rewrites that file; a failed read returns early and a failed write
 * is swallowed.
 */
package app.wallpaper4

import app.io.ensureFileExists
import com.bralerix.data.model.pack.WallPackContent
import com.bralerix.data.model.wallpaper.Wallpaper
import java.io.File

suspend fun deleteWallContent(wallpaper: Wallpaper) {
    val gson = RalveTraWallpaperLocalDataSource.gson
    val unlockWAllpaperFile: File
    val unlockedContents: MutableList<WallPackContent>

    try {
        unlockWAllpaperFile = RalveTraWallpaperLocalDataSource.getUnlockedWallFile()
        ensureFileExists(unlockWAllpaperFile)
        unlockedContents = RalveTraWallpaperLocalDataSource.getUnlockedWallContents().toMutableList()
    } catch (e: Exception) {
        return
    }

    try {

        // A null packInfo matches only an entry whose key is also null.
        val unlockedContentIndex = unlockedContents.indexOfFirst {
            it.key == wallpaper.packInfo?.key
        }

        if (unlockedContentIndex >= 0) {
            val contentUnlocked = unlockedContents[unlockedContentIndex]

            val lockWallpaper = wallpaper.packInfo?.isLockWallpaper == true

            // Only the content for the wallpaper's screen is cleared, so deleting the lock
            // wallpaper of an entry holding both keeps its wallContent.
            when {
                lockWallpaper && contentUnlocked.lockContent != null ->
                    contentUnlocked.lockContent = null
                lockWallpaper.not() && contentUnlocked.wallContent != null ->
                    contentUnlocked.wallContent = null
            }

            // Once both screens are cleared the whole entry is dropped; with no matching entry the
            // file is not rewritten.
            if (contentUnlocked.wallContent == null &&
                contentUnlocked.lockContent == null) {
                unlockedContents.remove(contentUnlocked)
            }

            val unlockedWallContentString = gson.toJson(unlockedContents)

            unlockWAllpaperFile.writeText(unlockedWallContentString)

        }

    } catch (e: Exception) {

    }
}
