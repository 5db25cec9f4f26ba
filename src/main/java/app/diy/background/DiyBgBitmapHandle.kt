package app.diy.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/** Reads a background picture, scaled down to at most [MAX_SIZE] pixels a side, and its average colour. */
class DiyBgBitmapHandle {

    class Result(val bitmap: Bitmap?, val color: Int)

    /** The picture at [uri]; with [needColor] also its average colour (else -1). */
    fun decode(context: Context, uri: Uri, needColor: Boolean): Result {
        val bitmap = try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            open(context, uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            while (bounds.outWidth / sample > MAX_SIZE || bounds.outHeight / sample > MAX_SIZE) sample *= 2
            open(context, uri)?.use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
        } catch (e: Exception) {
            null
        }
        val color = if (needColor && bitmap != null) Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0) else -1
        return Result(bitmap, color)
    }

    companion object {
        private const val MAX_SIZE = 1080
        private const val ASSET_DIR = "/android_asset/"

        /** A picture's stream: file:///android_asset/... is the app's own asset (the preset background). */
        @JvmStatic
        fun open(context: Context, uri: Uri) = when (uri.scheme) {
            "file" -> if (uri.path.orEmpty().startsWith(ASSET_DIR)) context.assets.open(uri.path!!.removePrefix(ASSET_DIR)) else java.io.FileInputStream(uri.path!!)
            null -> java.io.FileInputStream(uri.toString())
            else -> context.contentResolver.openInputStream(uri)
        }
    }
}
