/*
 * Once the reward timeout has passed, it opens the reward page on the detail activity and hides
 * its loading view. Nothing happens if the context check fails.
 */
package jo

import com.android.billingclient.api.x_2
import com.android.billingclient.api.y_2
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity
import app.galvedex.GalvedexRewardManager
import app.startup2.AppContextHolder
import keyboard.event.TmUnlockRw
import kotlinx.coroutines.delay

/**
 * 等待 Galvedex 超时后打开奖励页
 */
suspend fun timeoutGalvedexCoroutine(activity: ThemeDetailStyle2Activity) {
    delay(GalvedexRewardManager.timeout)
    // If this check fails, the function returns and leaves rewardPending and the loading view
    // unchanged.
    if (!x_2.f0(AppContextHolder.getInstance().context)) {
        return
    }
    activity.viewModel.rewardPending = false
    GalvedexRewardManager
        .openRewardPage(
            activity,
            activity.rewardLauncher,
            TrackSpec().apply {
                putExtra("page_name", activity.viewModel.source)
                putExtra("enter_type", "reward_video_timeout")
                putExtra("oid", TmUnlockRw.oid)
            }
        )
    activity.loadingView.setLoading(false)
}
