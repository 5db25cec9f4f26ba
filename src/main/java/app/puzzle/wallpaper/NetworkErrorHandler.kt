/*
 * Ignores the Boolean. Every call tells the page callback, when one is set, to finish, and shows a
 * network error toast.
 */
package app.puzzle.wallpaper

import com.android.billingclient.api.StringUtils
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.puzzle.create.PuzzleWallpaperActivity

internal class NetworkErrorHandler(
    private val activity: PuzzleWallpaperActivity
) : (Boolean) -> Unit {

    override fun invoke(isError: Boolean) {
        activity.pageCallback?.onFinish()
        StringUtils.showToast(activity, R.string.network_error)
    }
}
