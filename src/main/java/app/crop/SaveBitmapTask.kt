/*
 * Writes the bitmap to a file through FileUtils and returns a FileProvider content Uri for it
 * under a fixed authority. Any exception is logged and yields null, which applyCrop then
 * publishes.
 */
package app.crop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import util.FileUtils
import util.Logger

internal fun ImageCropViewModel.saveBitmap(context: Context, bitmap: Bitmap): Uri? {

    return try {
        val fileUri = FileUtils.saveToFile(context, bitmap)
        val fileAuthority: String = "com.ikeyboard.theme.zombie.skull.provider.files"
        FileProvider.getUriForFile(context, fileAuthority, fileUri)
    } catch (e: Exception) {
        Logger.logError(e)
        null
    }

}
