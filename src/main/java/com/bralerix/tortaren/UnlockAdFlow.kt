package com.bralerix.tortaren

import app.galvedex.GalvedexRewardManager
import app.startup2.AppContextHolder
import com.android.billingclient.api.x_2
import com.bralerix.plugin.track.TrackSpec
import diy.event.DiyUnlockRwAlt

/** Waits the reward timeout, then offers the partner page in place of the DIY unlock ad. */
suspend fun UnlockAdFlow(activity: DiyThemeSaveActivity) {
    GalvedexRewardManager.awaitTimeout()
    if (x_2.f0(AppContextHolder.getInstance().context)) {
        GalvedexRewardManager.openRewardPage(activity, activity.resultLauncher, TrackSpec().apply {
            putExtra("page_name", activity.getPageName())
            putExtra("enter_type", "reward_video_timeout")
            putExtra("oid", DiyUnlockRwAlt.objectId)
        })
    }
}
