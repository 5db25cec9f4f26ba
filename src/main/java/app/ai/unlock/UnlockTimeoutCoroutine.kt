/*
 * Suspends for the reward manager's timeout. Then, only if x_2.f0 returns true for the application
 * context, it clears isUnlocking, opens the reward page through the dialog's resultLauncher with
 * page, entry-type and oid tracking extras, and records the unlock in the view model.
 */
package app.ai.unlock

import app.startup2.AppContextHolder
import app.galvedex.GalvedexRewardManager
import com.android.billingclient.api.x_2
import com.android.billingclient.api.ViewUtils
import com.bralerix.plugin.track.TrackSpec
import app.mibetro.MibeTroUnlockRw
import diy.theme.DiyThemeTracker

/**
 * 挂起函数：等待超时后打开激励页面
 */
suspend fun AiUnlockAgainDialogFragment.awaitTimeoutGalvedex() {
    val timeout = GalvedexRewardManager.instance.getTimeout()
    ViewUtils.delay(timeout)

    if (x_2.f0(AppContextHolder.getInstance().context)) {
        isUnlocking = false
        GalvedexRewardManager.instance.openRewardPage(
            requireActivity(), resultLauncher, TrackSpec().apply {
                putExtra("page_name", DiyThemeTracker.instance.pageName)
                putExtra("enter_type", "reward_video_timeout")
                putExtra("oid", MibeTroUnlockRw.oid)
            })
        viewModel.recordUnlock()
    }
}
