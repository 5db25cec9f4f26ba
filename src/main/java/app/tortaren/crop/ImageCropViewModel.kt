/*
 * Loads an image from a content Uri for cropping and later saves the cropped result, publishing
 * each outcome through LiveData. decodeUriForBitmap decodes away from the main thread, shrinking
 * and rotating the image, then posts it to bitmap. A failed decode is reported through saveStatus
 * instead. apply writes the cropped bitmap to a file on the IO dispatcher and posts a shareable
 * content Uri, or null on failure, to uri.
 */
package app.tortaren.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.DateUtils
import util.FileUtils
import util.Logger
import java.io.IOException

class ImageCropViewModel : ViewModel() {

    private val bitmapData = MutableLiveData<Bitmap>()
    val bitmap:LiveData<Bitmap> = bitmapData

    private val saveResult = MutableLiveData<Unit>()
    val saveStatus:LiveData<Unit> = saveResult

    private val uriData = MutableLiveData<Uri>()
    val uri:LiveData<Uri>  = uriData

    /**
     * Decode the image and publish the [Bitmap], or signal a failure when it can't be decoded.
     */
    fun decodeUriForBitmap(context: Context, uri: Uri) {
        // viewModelScope runs on the main thread, so the LiveData values are set directly once the
        // background decode returns.
        viewModelScope.launch {
            val bitmap = getBitmapFromUri(uri,context)
            // A decode failure emits on saveStatus rather than bitmap, so that stream also signals
            // errors.
            if (bitmap == null){
                saveResult.value = Unit
                return@launch
            }
            bitmapData.value = bitmap
        }
    }

    /**
     * Save the cropped image and publish the image [Uri].
     */
    fun apply(context: Context, bitmap: Bitmap) {
        viewModelScope.launch {
            val uri = saveBitmap(context, bitmap)
            // A failed save publishes null here.
            uriData.value = uri
        }
    }

    private fun openFileDescriptor(uri: Uri, context: Context): ParcelFileDescriptor? {
        return try {
            context.contentResolver.openFileDescriptor(uri, "r")
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    private suspend fun getBitmapFromUri(uri: Uri, context: Context): Bitmap? = withContext(Dispatchers.Default) {
        try {
            // The rotation is read through a separate descriptor, and its value is used below as
            // degrees.
            val exif = DateUtils.getExifRotation(openFileDescriptor(uri, context)?.fileDescriptor)

            val parcelFileDescriptor = openFileDescriptor(uri, context) ?: return@withContext null

            val fileDescriptor = parcelFileDescriptor.fileDescriptor

            val options = BitmapFactory.Options().apply{inJustDecodeBounds = true}
            // With inJustDecodeBounds set, this call fills only outWidth and outHeight, without
            // allocating pixels.
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)

            // Raise the sample size until the longer side fits within 1920 px.
            options.inSampleSize = 1
            var size = options.outWidth.coerceAtLeast(options.outHeight)
            // For example, at 5000 px the size halves to 2500 and then to 1250, which leaves
            // inSampleSize at 3.
            while (size > 1920) {
                size /= 2;options.inSampleSize++
            }

            options.inJustDecodeBounds = false
            var bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            parcelFileDescriptor.close()

            // Zero means no rotation, so the decoded bitmap is returned unchanged.
            if (exif != 0) {
                val matrix = Matrix().apply{postRotate(exif.toFloat())}
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
            }
            bitmap
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    private suspend fun saveBitmap(context: Context, bitmap: Bitmap): Uri? = withContext(Dispatchers.IO) {
        try {
            val file = FileUtils.saveBitmapToFile(
                context,
                bitmap
            )
            // The authority must match a provider declared in the manifest; otherwise
            // getUriForFile throws and null is returned.
            FileProvider.getUriForFile(
                context,
                "com.ikeyboard.theme.zombie.skull.provider.files",
                file
            )
        } catch (e: Exception) {
            Logger.logError(e)
            null
        }
    }
}
