/*
 * Holds crop screen state as LiveData pairs: mutable fields written by the task extensions, and
 * read-only views for observers. Decoding fills bitmap or failure, and saving fills uri. failure
 * carries only Unit, so observers react to the event itself.
 */
package app.crop

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ImageCropViewModel : ViewModel() {

    val bitmapState = MutableLiveData<Bitmap>()
    val bitmap: LiveData<Bitmap> = bitmapState

    val failureState = MutableLiveData<Unit>()
    val failure: LiveData<Unit> = failureState

    val uriState = MutableLiveData<Uri>()
    val uri: LiveData<Uri> = uriState

    /** Saves the cropped picture; [uri] then gets its file. */
    suspend fun saveCroppedBitmap(context: android.content.Context, bitmap: Bitmap) = applyCrop(context, bitmap)
}
