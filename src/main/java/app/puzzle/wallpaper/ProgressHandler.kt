/*
 * Forwards each progress value to the activity's page callback, if one is set.
 */
package app.puzzle.wallpaper

import com.bralerix.ui.puzzle.create.PuzzleWallpaperActivity

internal class ProgressHandler(
    private val activity: PuzzleWallpaperActivity
) : (Int) -> Unit {

    override fun invoke(progress: Int) {
        activity.pageCallback?.onProgress(progress)
    }
}
