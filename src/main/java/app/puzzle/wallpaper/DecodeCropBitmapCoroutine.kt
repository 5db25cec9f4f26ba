/*
 * Decodes a bitmap from a content URI opened read-only. It returns null when no descriptor can be
 * opened or when decoding throws, and it closes the descriptor whenever one was opened.
 */
package app.puzzle.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor

internal suspend fun decodeCropBitmap(context: Context, uri: Uri): Bitmap? {
    var pfd: ParcelFileDescriptor? = null
    return try {
        // This early return still runs the finally block, where pfd is null.
        pfd = context.contentResolver.openFileDescriptor(uri, "r") ?: return null
        val fd = pfd.fileDescriptor
        val options = BitmapFactory.Options()
        options.inTargetDensity = 0
        BitmapFactory.decodeFileDescriptor(fd)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    } finally {
        pfd?.close()
    }
}
