/*
 * Shows the mask guide only the first time a type 2 or type 3 wallpaper is previewed, tracked by a
 * persisted preference flag; every other case dismisses the guide.
 */
package ui.wallpaper.preview

import app.util.click.ErrorState
import com.bralerix.data.model.wallpaper.Wallpaper
import kotlinx.coroutines.CoroutineScope
import util.PrefUtils

class MaskGuideCoroutine(
    private val viewModel: WallpaperPreviewGuidViewModel,
    private val wallpaper: Wallpaper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (wallpaper.type == 3 || wallpaper.type == 2) {
            val hasShow = util.PrefUtils.getBoolean("sp_key_has_show_mask_guid", false)
            if (!hasShow) {
                viewModel.isGuideShowing = true
                viewModel.guideLiveData.setValue(ErrorState(true))
                // Written after the guide is posted, so each later call for these types takes the
                // dismissGuide branch.
                util.PrefUtils.putBoolean("sp_key_has_show_mask_guid", true);
            } else {
                viewModel.dismissGuide()
            }
        } else {
            viewModel.dismissGuide()
        }
    }
}
