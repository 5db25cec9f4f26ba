/*
 * Handles the add-image tap by storing the selected bitmap layer's on-screen size as the
 * activity's crop size, opening the image picker for any image type, and then sending an add_click
 * tracking event built from the view model's non-export spec.
 */
package app.puzzle.wallpaper

import android.util.SizeF
import app.sticker.BitmapSticker
import com.bralerix.ui.puzzle.create.PuzzleWallpaperActivity
import launcher.ActivityLauncher
import track.EventTracker
import track.TrackSpecUtils

internal class AddImageAction(private val activity: PuzzleWallpaperActivity) : () -> Unit {

    override fun invoke() {
        val sticker =
            activity.binding.photoMaker.selectedLayer as? BitmapSticker
        // Example: mapped points 10, 20 and 110 at indices 0 to 2, with 220 at index 5, give a 100
        // by 200 size. With no bitmap layer selected, the crop size becomes null.
        val size = if (sticker != null) {
            val points = sticker.getMappedPoints()
            val left = points[0]
            val top = points[1]
            val right = points[2]
            val bottom = points[5]
            SizeF(right - left, bottom - top)
        } else {
            null
        }
        activity.cropSize = size
        ActivityLauncher.launch(activity.imagePicker, "image/*")
        val spec = activity.viewModel.buildTrackSpec(false)
        EventTracker.dispatchEvent(1, "puzzle_edit_page", "add_click", TrackSpecUtils.toBundle(spec))
    }
}
