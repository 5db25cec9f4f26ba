package tryout

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The average colour of a theme pack's keyboard preview, the background of its cool font preview. */
suspend fun Drawable.loadThemePackCoolFontBackground(): Int {
    val drawable = this
    return withContext(Dispatchers.Default) {
        val size = 8
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val old = drawable.copyBounds()
        drawable.setBounds(0, 0, size, size)
        drawable.draw(Canvas(bitmap))
        drawable.bounds = old
        var r = 0
        var g = 0
        var b = 0
        val pixels = IntArray(size * size)
        bitmap.getPixels(pixels, 0, size, 0, 0, size, size)
        bitmap.recycle()
        for (p in pixels) {
            r += Color.red(p)
            g += Color.green(p)
            b += Color.blue(p)
        }
        Color.rgb(r / pixels.size, g / pixels.size, b / pixels.size)
    }
}
