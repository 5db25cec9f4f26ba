package app.diy.background

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

/** Blurs a background picture ([blur] 0..25) and shifts its [brightness] (-255..255). */
class DiyBgBitmapBlurTask {

    fun process(bitmap: Bitmap, blur: Float, brightness: Int): Bitmap {
        var result = bitmap
        if (blur > 0f) {
            // Shrinking and enlarging again with filtering softens the picture.
            val factor = 1f + blur
            val small = Bitmap.createScaledBitmap(bitmap, (bitmap.width / factor).toInt().coerceAtLeast(1), (bitmap.height / factor).toInt().coerceAtLeast(1), true)
            result = Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
        }
        if (brightness != 0) {
            val out = Bitmap.createBitmap(result.width, result.height, Bitmap.Config.ARGB_8888)
            val b = brightness.toFloat()
            val matrix = ColorMatrix(floatArrayOf(1f, 0f, 0f, 0f, b, 0f, 1f, 0f, 0f, b, 0f, 0f, 1f, 0f, b, 0f, 0f, 0f, 1f, 0f))
            Canvas(out).drawBitmap(result, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
            result = out
        }
        return result
    }
}
