/*
 * Waits for the reward manager's timeout, then continues only if x_2.f0 returns true for the app
 * context. In that case it clears the waiting-reward flag, opens the reward page with a tracking
 * spec tagged "reward_video_timeout" and the current order id, and hides the loading indicator.
 */
package sticker.detail

import app.startup2.AppContextHolder
import app.galvedex.GalvedexRewardManager
import com.android.billingclient.api.x_2
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.detail.WallpaperDetailActivity
import kotlinx.coroutines.delay
import reward.RewardOrder

suspend fun startTimeoutGalvedex(activity: WallpaperDetailActivity) {
    delay(GalvedexRewardManager.timeout)
    val context = AppContextHolder.getInstance().getContext()
    if (x_2.f0(context)) {
        activity.detailViewModel.waitingReward = false
        val trackSpec = TrackSpec().apply {
            putExtra("page_name", activity.source)
            putExtra("enter_type", "reward_video_timeout")
            putExtra("oid", RewardOrder.current.orderId)
        }
        GalvedexRewardManager.openRewardPage(activity, activity.resultLauncher, trackSpec)
        activity.setAsViewModel.setLoading(false)
    }
}
