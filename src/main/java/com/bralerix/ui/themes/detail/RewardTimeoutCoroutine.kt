/*
 * After the reward timeout, if x_2.f0 accepts the app context, this deactivates the listener,
 * opens the reward page tagged as a timeout and posts a disabled event to the unlock view model.
 */
package com.bralerix.ui.themes.detail

import app.startup2.AppContextHolder
import app.galvedex.GalvedexRewardManager
import com.android.billingclient.api.x_2
import com.android.billingclient.api.y_2
import com.bralerix.plugin.track.TrackSpec
import keyboard.event.TmUnlockRw
import kotlinx.coroutines.delay

suspend fun ThemeDetailActivity.runRewardTimeout(): Unit {
    // delay suspends without blocking and is cancellable, so cancelling the calling coroutine
    // before the timeout skips every step below.
    delay(GalvedexRewardManager.timeout)
    if (x_2.f0(AppContextHolder.getInstance().getContext())) {
        this.listener.active = false
        val spec = TrackSpec()
        // A missing page name is sent as an empty string.
        spec.putExtra("page_name", this.intent.getStringExtra("page_name") ?: "")
        spec.putExtra("enter_type", "reward_video_timeout")
        spec.putExtra("oid", TmUnlockRw.oid)
        GalvedexRewardManager.openRewardPage(this, this.galvedexLauncher, spec)
        this.unlockViewModel.postEnabledEvent(false)
    }
}
