package autowallpaper

import com.bralerix.selledor.AutoWallpaperDetailActivity
import track.EventTracker
import track.TrackSpecUtils

/** Helpers of the auto-changing wallpaper page. */
object AutoWallpaperHelper {

    /** The page is closed by its close button: reports it with the wallpaper's track spec. */
    fun close(activity: AutoWallpaperDetailActivity) {
        EventTracker.dispatchEvent(1, "rs_detail_page", "close", TrackSpecUtils.toBundle(activity.viewModel.buildTrackSpec()))
    }
}
