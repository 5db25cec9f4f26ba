/*
 * Loads a bitmap from a Uri on the IO dispatcher, then publishes it, or signals failureState with
 * Unit when loading returned null.
 */
package app.crop

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImageCropViewModel.decodeUriForBitmap(context: Context, uri: Uri) {
    val bitmap = withContext(Dispatchers.IO) {
        getBitmapFromUri(uri, context)
    }
    if (bitmap == null) {
        failureState.value = Unit
        return
    }
    bitmapState.value = bitmap

}
