/*
 * Waits for the reward manager's timeout. If StringUtils.isEnabled is then true for the app
 * context, it opens the reward page as a timeout entry and refreshes the activity's unlock state.
 */
package theme.pack.detail

import app.startup2.AppContextHolder
import app.galvedex.GalvedexRewardManager
import app.elbevo.SuperUnlockRw
import com.android.billingclient.api.StringUtils
import com.android.billingclient.api.ViewUtils
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.themes.group.detail.RalveTraDetailActivity

suspend fun startTimeoutGalvedex(activity: RalveTraDetailActivity) {
    val timeout = GalvedexRewardManager.instance.timeout
    ViewUtils.delay(timeout)
    if (StringUtils.isEnabled(AppContextHolder.getInstance().context)) {
        with(activity) {
            // Clears the pending VIP flag before the reward page opens.
            ralveTraViewModel.isVipPending = false
            GalvedexRewardManager.instance.openRewardPage(this, startActivityLauncher, TrackSpec().apply {
                // Uses an empty string when the launching intent carries no page_name.
                putExtra("page_name", intent.getStringExtra("page_name") ?: "")
                putExtra("enter_type", "reward_video_timeout")
                putExtra("oid", SuperUnlockRw.oid)
            })
            syncUnlockStatus()
            // The unlock content is redrawn only if the unlock fragment is showing at that moment.
            if (unlockFragment.isVisible) {
                showUnlockContent()
            }
        }
    }
}
