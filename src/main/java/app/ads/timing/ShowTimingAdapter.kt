/*
 * Wraps an AdDisplayHook so that canShow and attachAd are timed around the delegate call and
 * logged when crash reporting is enabled. All other members go straight to the delegate through
 * Kotlin delegation.
 */
package app.ads.timing

import ad.loader.AdDisplayHook
import android.app.Activity
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import app.agent.AgentCore
import app.ads2.ActivityAd
import app.ads2.ViewAd

class ShowTimingAdapter(
    val delegate: AdDisplayHook
) : AdDisplayHook by delegate {

    override fun canShow(
        activity: Activity,
        ad: ActivityAd
    ): Boolean {
        // Taken before the delegate call, so the logged value covers the whole canShow check.
        val t = SystemClock.uptimeMillis()
        val result = delegate.canShow(activity, ad)
        if (AgentCore.crashReportEnabled) {
            Log.i(AgentCore.logTag, "$ad show elapsed: ${SystemClock.uptimeMillis() - t}")
        }
        // The delegate's result is returned unchanged; timing never alters the decision.
        return result
    }

    override fun attachAd(
        container: ViewGroup,
        ad: ViewAd
    ): ViewAd {
        // Same timing pattern as canShow, with the same log text.
        val t = SystemClock.uptimeMillis()
        val result = delegate.attachAd(container, ad)
        if (AgentCore.crashReportEnabled) {
            Log.i(AgentCore.logTag, "$ad show elapsed: ${SystemClock.uptimeMillis() - t}")
        }
        return result
    }
}
