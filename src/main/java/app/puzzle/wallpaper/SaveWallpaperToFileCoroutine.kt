/*
 * Saves the bitmap as a quality-100 PNG at one fixed path under the app's files directory and
 * returns a file URI for it. Each save writes the same file again. An exception while making the
 * file, or while writing it, yields null.
 */
package app.puzzle.wallpaper

import android.graphics.Bitmap
import android.net.Uri
import app.startup2.AppContextHolder
import java.io.File
import util.FileUtils

internal suspend fun saveWallpaperCoroutine(bitmap: Bitmap): Uri? {
    return try {
        val file = try {
            val context = AppContextHolder.getInstance().context
            File(context.filesDir, "/puzzle/wallpaper/wallpaper.png").also { FileUtils.createFile(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return null
        // The use block closes the stream even when compress throws.
        file.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        Uri.fromFile(file)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
