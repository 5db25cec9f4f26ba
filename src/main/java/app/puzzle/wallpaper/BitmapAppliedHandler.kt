/*
 * Puts a newly delivered bitmap into the selected bitmap layer, locks it, resets it and fits it to
 * the canvas, then redraws and notifies listeners. It does nothing when the selection holds no
 * bitmap layer.
 */
package app.puzzle.wallpaper

import android.graphics.Bitmap
import app.sticker.BitmapSticker
import com.bralerix.ui.puzzle.create.PuzzleWallpaperActivity

internal class BitmapAppliedHandler(
    private val activity: PuzzleWallpaperActivity
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        val photoMaker = activity.binding.photoMaker
        val sticker = photoMaker.selection?.layer as? BitmapSticker
        val s = sticker ?: return

        s.bitmap = bitmap
        s.locked = true
        // Reset runs before the fit, so the fit starts from the layer's reset state.
        s.reset()
        s.fitToView(photoMaker.width, photoMaker.height)

        photoMaker.invalidate()
        photoMaker.onUpdate?.invoke()
    }
}
