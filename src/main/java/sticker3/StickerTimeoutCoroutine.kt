/*
 * After the reward timeout elapses, opens the reward page from the fragment's activity when x_2.f0
 * passes, tagging the page as a timeout entry, then hides the download indicator.
 */
package sticker3

import app.galvedex.GalvedexRewardManager
import app.startup2.AppContextHolder
import com.android.billingclient.api.x_2
import com.bralerix.plugin.track.TrackSpec
import kotlinx.coroutines.delay
import transition.UnlockReward

suspend fun StickerTimeoutCoroutine(fragment: StickerPreviewFragment) {
    delay(GalvedexRewardManager.getTimeout())
    // The fragment may have detached during the delay, so stop when it has no activity.
    val activity = fragment.activity ?: return
    if (x_2.f0(AppContextHolder.getInstance().getContext())) {
        fragment.billingListener.enabled = false
        GalvedexRewardManager.openRewardPage(
            activity,
            fragment.rewardLauncher,
            TrackSpec().apply {
                putExtra("page_name", fragment.getStickerViewModel().pageName)
                putExtra("enter_type", "reward_video_timeout")
                putExtra("oid", UnlockReward.oid)
            },
        )
        fragment.getDownloadViewModel().setDownloadingVisible(false)
    }
}
