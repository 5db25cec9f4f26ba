/*
 * Picks a representative color from a drawable on the Default dispatcher and falls back to a color
 * resource. Palette analyzes a bitmap of the drawable, and the first present of the vibrant, light
 * muted, muted and light vibrant swatches supplies the color.
 */
package tryout.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.parseVibrantColorForTheme(@ColorRes colorRes: Int, drawable: Drawable?): Int {
    // Captured because inside the withContext block the receiver this is the CoroutineScope, not
    // the Context.
    val context = this
    return withContext(Dispatchers.Default) {
        val defaultColor: Int
        ContextCompat.getColor(context, colorRes).also {
            defaultColor = it
        }
        try {
            drawable?.run {
                toBitmap()
            }?.let { bitmap ->
                val swatch = kotlin.runCatching {
                    Palette.from(bitmap).generate()
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull()?.run {
                    vibrantSwatch
                        ?: lightMutedSwatch
                        ?: mutedSwatch
                        ?: lightVibrantSwatch
                }
                if (swatch == null) {
                    defaultColor
                } else {
                    swatch.rgb
                }
            } ?: defaultColor
        } catch (e: Throwable) {
            e.printStackTrace()
            defaultColor
        }
    }
}
