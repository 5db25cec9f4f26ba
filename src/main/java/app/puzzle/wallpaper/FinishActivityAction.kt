/*
 * Finishes the wallpaper activity when invoked and then returns true.
 */
package app.puzzle.wallpaper

import com.bralerix.ui.puzzle.create.PuzzleWallpaperActivity

internal class FinishActivityAction(
    private val activity: PuzzleWallpaperActivity
) : () -> Boolean {

    override fun invoke(): Boolean {
        activity.finish()
        return true
    }
}
