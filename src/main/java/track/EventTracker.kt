/*
 * Routes a page event to analytics back ends chosen by bits of eventFlag. Bit 1 sends the event to
 * Firebase, with an "installed" parameter placed ahead of the caller's keys. Bit 16 sends it to
 * the AgentCore tracker and the ads SDK. trackEvent passes 1, and trackEventWithFlags passes 17
 * (16 + 1), so it takes both paths. The other entry points are aliases that forward to these
 * methods.
 */
package track

import android.os.Bundle
import app.startup2.AppContextHolder
import analytics2.EventTracker as AgentCore
import app.analytics.AnalyticsReporter.ParamsBuilder
import app.engine.LaunchInfo
import ad.report.FirebaseReporter
import ads.AdsInitializer
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec

object EventTracker {
    fun trackEvent(pageName: String, action: String, trackSpec: TrackSpec?) {
        dispatchEvent(1, pageName, action, TrackSpecUtils.toBundle(trackSpec))
    }

    fun trackEventWithFlags(pageName: String, action: String, trackSpec: TrackSpec?) {
        dispatchEvent(17, pageName, action, TrackSpecUtils.toBundle(trackSpec))
    }

    /** As [dispatchEvent], under the names some pages call it by. */
    fun report(eventFlag: Int, pageName: String, action: String, bundle: Bundle) = dispatchEvent(eventFlag, pageName, action, bundle)

    /**
     * Same as dispatchEvent; kept under this name for callers that use it.
     */
    fun reportEvent(eventFlag: Int, pageName: String, action: String, bundle: Bundle) = dispatchEvent(eventFlag, pageName, action, bundle)

    /** As [trackEvent]. */
    fun report(pageName: String, action: String, trackSpec: TrackSpec?) = trackEvent(pageName, action, trackSpec)

    /** Reports a page event with its parameters. */
    @JvmStatic
    fun track(pageName: String, action: String, params: ParamsBuilder) = EventReporter.reportEvent(pageName, action, params)

    @JvmStatic
    fun dispatchEvent(eventFlag: Int, pageName: String, action: String, bundle: Bundle) {
        // "key_source" is removed before any channel sees it.
        bundle.remove("key_source")
        // Pages named "kb_port_..." keep whatever open_type they already have; all other pages get
        // the current launch value.
        if (!pageName.startsWith("kb_port_")) {
            bundle.putString("open_type", LaunchInfo.openType)
        }
        // For example, flag 17 passes this check because 17 and 1 equals 1; flag 16 does not.
        if ((eventFlag and 1) == 1) {
            var item = action
            if (item == "check_out_activity_layout_kb_open") {
                item = "kb_open"
            }
            var image: Bundle? = null
            val ctx = App.getContext()
            if (ctx != null) {
                try {
                    // The installed entry is written first, and the caller's keys are added
                    // afterwards.
                    val builder = TrackSpecUtils.buildInstalledBundle(ctx)
                    builder.putAll(bundle)
                    image = builder.bundle()
                } catch (e: Exception) {
                    e.printStackTrace()
                    image = bundle
                }
            } else image = bundle
            FirebaseReporter.logItemEvent(pageName, item, image ?: bundle)
        }
        if ((eventFlag and 16) == 16) {
            // Unlike the Firebase path, this call uses the unrenamed action and the bundle without
            // the installed entry.
            AgentCore.logEvent(pageName, action, "", AgentCore.Extra(bundle))
            val context = AppContextHolder.getInstance().context
            var builder: ParamsBuilder? = null
            val appContext = App.getContext()
            if (appContext != null) {
                try {
                    val installed = TrackSpecUtils.buildInstalledBundle(appContext)
                    installed.putAll(bundle)
                    builder = installed
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // builder stays null when there is no app context or when buildInstalledBundle threw
            // an exception.
            AdsInitializer.logEvent(context, pageName, action, builder)
        }
    }
}
