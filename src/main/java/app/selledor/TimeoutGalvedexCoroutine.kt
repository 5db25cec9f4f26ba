/*
 * After the configured timeout, and only if the check on the application context passes, stops
 * waiting for the reward ad and opens the reward page with tracking extras.
 */
package app.selledor

import ads.UnlockRewardAd
import app.startup2.AppContextHolder
import app.galvedex.GalvedexRewardManager
import app.utils.getPageName
import com.android.billingclient.api.x_2
import com.android.billingclient.api.y_2
import com.bralerix.selledor.AutoWallpaperDetailActivity
import com.bralerix.plugin.track.TrackSpec

suspend fun AutoWallpaperDetailActivity.timeoutGalvedex() {
    val timeout = GalvedexRewardManager.timeout
    // The delay suspends the coroutine and can be cancelled, so cancelling the caller's scope
    // skips the fallback.
    kotlinx.coroutines.delay(timeout)
    if (x_2.f0(AppContextHolder.getInstance().context)) {
        // Cleared before the page opens, so the activity no longer treats the ad as pending.
        waitingForAd = false
        GalvedexRewardManager
            .openRewardPage(this, resultLauncher, TrackSpec().apply {
                putExtra("page_name", intent.getPageName())
                putExtra("enter_type", "reward_video_timeout")
                putExtra("oid", UnlockRewardAd.oid)
            })
    }
}
