/*
 * Saves the cropped bitmap on the Default dispatcher, then publishes the resulting Uri, which is
 * null when saving failed.
 */
package app.crop

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImageCropViewModel.applyCrop(context: Context, bitmap: Bitmap) {

    val uri = withContext(Dispatchers.Default) {
        saveBitmap(context, bitmap)
    }

    uriState.value = uri

}
