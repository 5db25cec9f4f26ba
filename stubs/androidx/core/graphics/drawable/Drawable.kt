// Stand-in for AndroidX Core KTX (androidx.core:core-ktx): Drawable.toBitmap.
package androidx.core.graphics.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap {
    if (this is BitmapDrawable && bitmap != null) {
        val b = bitmap
        if (width == b.width && height == b.height && (config == null || config == b.config)) return b
        return Bitmap.createScaledBitmap(b, width, height, true)
    }
    val bitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
    val old = copyBounds()
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))
    bounds = old
    return bitmap
}
