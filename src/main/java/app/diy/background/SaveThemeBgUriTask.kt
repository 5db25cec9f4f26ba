/*
 * Writes a theme's background drawable to a JPEG in the app's files directory and returns a file
 * Uri for it. save() returns an existing file for the key, otherwise gets a bitmap, writes it and
 * returns the file. Any failure yields null.
 */
package app.diy.background

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.startup2.AppContextHolder
import util.ensureExists
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SaveThemeBgUriTask(
    private val task: DiySaveBackgroundTask, private val themeKey: String, private val drawable: Drawable
) {
    suspend fun save(): Uri? {
        try {
            val context = AppContextHolder.instance.context
            // The file name is built by passing a path containing themeKey through the task's
            // sanitizeFileName.
            val outFile = File(context.filesDir, "${task.sanitizeFileName("/theme_current_creator_bg/$themeKey")}.jpg")
            // An existing file is returned as is, so a different drawable for the same key is not
            // written.
            if (outFile.exists()) {
                return Uri.fromFile(outFile)
            }

            // Vector drawables have no backing bitmap, so they are drawn onto a new one
            val bitmap: Bitmap = if (drawable is VectorDrawableCompat || drawable is AnimatedVectorDrawableCompat) {
                // createBitmap throws for a zero or negative intrinsic size, and the outer catch
                // then returns null.
                val bitmapX = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmapX)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmapX
            } else {
                (drawable as BitmapDrawable).bitmap
            }

            outFile.ensureExists()
            var fileOutputStream : FileOutputStream? = null
            try {
                fileOutputStream = FileOutputStream(outFile)
                // JPEG has no alpha channel, so transparency is not kept.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // Removing the partial file keeps the exists check above from returning it later.
                outFile.delete()
                return null
            } finally {
                try {
                    fileOutputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return Uri.fromFile(outFile)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
