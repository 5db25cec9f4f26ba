/*
 * Decodes an image Uri into a bitmap whose longer side is reduced by subsampling, then rotated by
 * the angle DateUtils.getRotation reports for the file. The Uri is opened once to read the
 * rotation and again to decode. Any exception is printed and yields null.
 */
package app.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.ParcelFileDescriptor
import util.DateUtils
import java.io.FileDescriptor
import java.io.IOException
import kotlin.math.max

internal fun ImageCropViewModel.getBitmapFromUri(uri: Uri, context: Context): Bitmap? {
    try {
        var parcelFileDescriptor: ParcelFileDescriptor? = null
        try {
            // If this open fails, the descriptor stays null and getRotation receives null.
            parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
        } catch (e: IOException) {
            e.printStackTrace()

        }
        var rotation = DateUtils.getRotation(
            parcelFileDescriptor?.fileDescriptor
        )
        try {
            // Reopens the Uri for decoding; an IOException here returns null at once.
            parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
        } catch (e: IOException) {
            e.printStackTrace()
            return null

        }
        if (parcelFileDescriptor != null) {
            val fileDescriptor: FileDescriptor = parcelFileDescriptor.fileDescriptor
            val options = BitmapFactory.Options()
            // This first pass only fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            options.inSampleSize = 1
            var size =
                max(options.outWidth.toDouble(), options.outHeight.toDouble()).toInt()

            // Example: a longer side of 4000 halves to 2000, then 1000, leaving inSampleSize at 3.
            while (size > 1920) {
                size /= 2
                options.inSampleSize++
            }
            options.inJustDecodeBounds = false
            var bitmap: Bitmap? =
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            parcelFileDescriptor.close()
            // The rotation is used as degrees; zero keeps the decoded bitmap unchanged.
            if (rotation != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                // A null decode result stays null instead of being rotated.
                bitmap = bitmap?.let {
                    Bitmap.createBitmap(
                        it,
                        0,
                        0,
                        it.width,
                        it.height,
                        matrix,
                        true
                    )
                }
            }
            return bitmap
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    // Reached after a caught exception or when the second open gave a null descriptor.
    return null

}
