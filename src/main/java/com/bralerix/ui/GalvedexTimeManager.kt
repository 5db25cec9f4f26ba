/*
 * Runs a reward countdown for a web page binding, stopping it on explicit pauses or lifecycle
 * pauses and restarting it on resume. start converts seconds to milliseconds and hands them to a
 * RewardCountDownTimer. That timer writes remainingMillis back into this manager on each tick.
 * Stopping discards the timer, so a restart builds a fresh one from remainingMillis. Completion is
 * published through rewardResult.
 */
package com.bralerix.ui

import app.agent.AgentCore
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.binding.WebPageBinding

class GalvedexTimeManager(val binding: WebPageBinding) : LifecycleEventObserver {
    private val tag = "GalvedexTimeManager"
    private var countDownTimer: RewardCountDownTimer? = null
    private var rewardTimeMillis: Long = 0
    private val tickInterval: Long = 1000
    val mutableRewardResult = MutableLiveData<Boolean>()
    val rewardResult: LiveData<Boolean> = mutableRewardResult
    var requestCode: Int = 0
        private set
    var remainingMillis: Long = 0
    var running = false
    private var paused = false
    private var claimed = false

    fun start(requestCode: Int, rewardTime: Int) {
        this.requestCode = requestCode
        // Seconds become milliseconds, so a rewardTime of 30 gives 30000.
        this.rewardTimeMillis = rewardTime * 1000L
        if (AgentCore.initialized) Log.d(tag, "requestCode=$requestCode, rewardTime=$rewardTime")
        startCountDown(rewardTimeMillis)
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
        if (paused) {
            // The timer is dropped rather than kept, while remainingMillis keeps the last tick
            // value so a restart continues from there.
            countDownTimer?.cancel()
            countDownTimer = null
            running = false
        } else if (!running && remainingMillis > 0) {
            startCountDown(remainingMillis)
        }
    }

    fun claimIfReady(): Boolean {
        // Returns true at most once, and only while the countdown still has time left.
        val canClaim = remainingMillis > 0 && !claimed
        if (canClaim) claimed = true
        return canClaim
    }

    fun startCountDown(millis: Long) {
        if (millis <= 0) return
        // An existing timer is reused with its own original total, ignoring millis.
        if (countDownTimer == null) {
            countDownTimer = RewardCountDownTimer(
                totalTimeMillis = millis,
                manager = this,
                interval = tickInterval
            )
        }
        countDownTimer?.start()
        running = true
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // setPaused(true) blocks this restart, but ON_PAUSE alone leaves paused false, so
            // ON_RESUME continues from remainingMillis.
            Lifecycle.Event.ON_RESUME -> if (!paused && !running && remainingMillis > 0) {
                startCountDown(remainingMillis)
            }
            Lifecycle.Event.ON_PAUSE -> {
                countDownTimer?.cancel()
                countDownTimer = null
                running = false
            }
            else -> {}
        }
    }
}
