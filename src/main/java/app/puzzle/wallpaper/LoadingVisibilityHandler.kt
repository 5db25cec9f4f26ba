/*
 * Shows the loading overlay while loading is true and removes it from the layout with GONE when
 * loading is false.
 */
package app.puzzle.wallpaper

import android.view.View
import com.bralerix.ui.puzzle.create.PuzzleWallpaperActivity

internal class LoadingVisibilityHandler(
    private val activity: PuzzleWallpaperActivity
) : (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) {
        activity.binding.flLoading.visibility = if (isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
