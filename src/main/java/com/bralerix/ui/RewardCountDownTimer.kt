/*
 * Counts down a reward for GalvedexTimeManager, updating its subtitle each tick and marking the
 * reward earned on finish.
 */
package com.bralerix.ui

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import com.android.billingclient.api.y_2
import com.ikeyboard.theme.zombie.skull.R

class RewardCountDownTimer(
    totalTimeMillis: Long,
    val manager: GalvedexTimeManager,
    interval: Long
) : CountDownTimer(totalTimeMillis, interval) {
    override fun onFinish() {
        y_2.t(manager.binding.subtitle)
        y_2.K(manager.binding.container)
        // Publishes success, then zeroes remainingMillis so neither restart path in the manager
        // runs the countdown again.
        manager.mutableRewardResult.value = true
        manager.remainingMillis = 0
        manager.running = false
    }

    override fun onTick(millisUntilFinished: Long) {
        val context: Context = manager.binding.subtitle.context
        // Stored so the manager can restart from this point after a pause.
        manager.remainingMillis = millisUntilFinished
        // Whole seconds by integer division, so 29500 ms shows 29.
        manager.binding.subtitle.text = String.format(
            context.getString(R.string.galvedex_count_down),
            (millisUntilFinished / 1000).toInt()
        )
        if (manager.binding.subtitle.visibility == View.GONE) y_2.K(manager.binding.subtitle)
    }
}
