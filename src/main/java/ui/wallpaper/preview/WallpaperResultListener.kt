/*
 * Handles a set-wallpaper result: saves eligible wallpapers, offers the rate dialog or opens the
 * result activity, records the applied target in the fragment arguments and reports the detail
 * page as "apply", then clears the "wallpaper_set" listener.
 */
package ui.wallpaper.preview

import android.os.Bundle
import androidx.fragment.app.clearFragmentResultListener
import app.ui.rate.RateDialog
import app.wallpaper4.saveWallpaper
import com.bralerix.data.model.wallpaper.Wallpaper
import kotlinx.coroutines.launch
import scope.AppScope

class WallpaperResultListener(private val fragment: WallpaperDetailPreviewFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, result: Bundle) {
        val which = result.getInt("key_set_which", 0)
        val wallpaper = result.getParcelable<Wallpaper>("wallpaper")
        val whichInt = which
        // Internal and pack wallpapers are not saved; the save is launched in AppScope rather than
        // in a fragment scope.
        if (wallpaper != null && !wallpaper.isInternalWallpaper() && !wallpaper.isPack) {
            AppScope.launch { saveWallpaper(wallpaper) }
        }
        val context = fragment.activity
        // With no attached activity nothing is shown or reported, but the listener is still
        // cleared.
        if (context != null) {
            val rateDialog = RateDialog(context)
            val permissionCallback = PermissionCallback(fragment)
            val shown = rateDialog.showIfNeeded(context, permissionCallback)
            if (!shown) {
                fragment.openResultActivity()
            }
            val viewModel = fragment.previewViewModel
            val args = fragment.getArguments()
            // "key_set_which" 1 maps to "wallpaper", 2 to "screenlock", and anything else,
            // including a missing key read as 0, to "both".
            val target = when (whichInt) {
                1 -> "wallpaper"
                2 -> "screenlock"
                else -> "both"
            }
            if (args != null) {
                args.putString("target", target)
            }
            viewModel.reportDetailPage(args, "apply")
        }
        fragment.clearFragmentResultListener("wallpaper_set")
    }
}
