/*
 * After waiting GalvedexRewardManager.timeout milliseconds, this checks the app context with
 * x_2.f0. If that check passes, it clears isProcessing, opens the reward page through the
 * fragment's resultLauncher with timeout tracking extras, and then tells the view model the reward
 * timed out.
 */
package app.ai.unlock

import com.android.billingclient.api.x_2
import com.android.billingclient.api.y_2
import com.bralerix.plugin.track.TrackSpec
import app.galvedex.GalvedexRewardManager
import app.mibetro.MibeTroUnlockRw
import app.startup2.AppContextHolder
import diy.theme.DiyThemeTracker

internal suspend fun AiUnlockDialogFragment.startTimeoutGalvedex() {
    val timeout = GalvedexRewardManager.timeout
    // delay is cancellable, so cancelling the calling coroutine before the timeout ends skips
    // everything below.
    kotlinx.coroutines.delay(timeout)
    if (x_2.f0(AppContextHolder.getInstance().context)) {
        isProcessing = false
        GalvedexRewardManager.openRewardPage(
            requireActivity(),
            resultLauncher,
            TrackSpec().apply {
                putExtra("page_name", DiyThemeTracker.instance.pageName)
                putExtra("enter_type", "reward_video_timeout")
                putExtra("oid", MibeTroUnlockRw.oid)
            },
        )
        viewModel.onRewardTimeout()
    }
}
