/*
 * Wraps an AdLoader and forwards every member to it, except show, which it times with the uptime
 * clock and logs when crash reporting is enabled.
 */
package app.ads.timing

import ad.AdLoader
import android.app.Activity
import android.os.SystemClock
import android.util.Log
import app.agent.AgentCore
import com.kk.adpack.config.AdUnit

class LoadTimingAdapter(val delegate: AdLoader) : AdLoader by delegate {

    override val oid: String = delegate.oid

    override val adUnit: AdUnit = delegate.adUnit

    override fun show(activity: Activity) {
        // The uptime clock is not moved by wall-clock changes, so the difference is a plain
        // duration in milliseconds.
        val t = SystemClock.uptimeMillis()
        delegate.show(activity)
        if (AgentCore.crashReportEnabled) {
            Log.i(AgentCore.logTag, "$oid $adUnit load elapsed: ${SystemClock.uptimeMillis() - t}")
        }
    }
}
