/*
 * Runs when the saved file's URI arrives. It tells the page callback to cancel and restores the
 * apply button text. For subscribers only, once the view model holds a URI, it applies the
 * wallpaper straight away.
 */
package app.puzzle.wallpaper

import android.net.Uri
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.puzzle.create.PuzzleWallpaperActivity
import subscribe.Subscribe2

internal class UriAppliedHandler(
    private val activity: PuzzleWallpaperActivity
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        activity.pageCallback?.onCancel()
        activity.binding.tvApply.text = activity.getString(R.string.apply)
        if (Subscribe2.instance.isSubscribed &&
            activity.viewModel.uriLiveData.value != null
        ) {
            activity.applyWallpaper()
        }
    }
}
