/*
 * Sends one page event to several analytics channels at once. The ParamsBuilder overloads all end
 * in reportEvent, which converts the builder to a bundle once and passes it to Firebase, Facebook
 * and sendEventWithParams. The Bundle overload goes through EventTracker.dispatchEvent instead,
 * where bit flags choose the channels.
 */
package track

import android.os.Bundle
import app.analytics.AnalyticsReporter.ParamsBuilder
import com.bralerix.plugin.track.TrackSpec
import app.analytics2.sendEventWithParams
import ad.report.FirebaseReporter
import ads.AdsInitializer
import com.bralerix.plugin.manager.App
import app.analytics.events.FacebookReporter

object EventReporter {
    /**
     * Java-facing alias that forwards unchanged to reportEvent.
     */
    @JvmStatic
    fun report(pageName: String, action: String, paramsBuilder: ParamsBuilder) = reportEvent(pageName, action, paramsBuilder)

    /** Reports a page event with the parameters of [spec]. */
    fun reportEvent(pageName: String, action: String, spec: TrackSpec) =
        reportEvent(pageName, action, ParamsBuilder().putAll(TrackSpecUtils.toBundle(spec)))

    /** Reports a page event whose parameters are a bundle, as [EventTracker.dispatchEvent] with [eventFlag]. */
    @JvmStatic
    fun report(eventFlag: Int, pageName: String, action: String, bundle: Bundle) = EventTracker.dispatchEvent(eventFlag, pageName, action, bundle)

    @JvmStatic
    fun reportEvent(pageName: String, action: String, paramsBuilder: ParamsBuilder) {
        // Only three actions on "rs_detail_page" also reach the ads SDK; every other page or
        // action skips this call.
        val unlockEvent = (pageName == "rs_detail_page" && (action == "show" || action == "unlock_click" || action == "apply"))
        if (unlockEvent) {
            // This channel receives the raw builder and the original action name, before the
            // rename below.
            AdsInitializer.logEvent(App.getContext(), pageName, action, paramsBuilder)
        }
        // The long layout action is reported as "kb_open" to Firebase, Facebook and
        // sendEventWithParams alike.
        var item = if (action == "check_out_activity_layout_kb_open") {
            "kb_open"
        } else action
        // The three reporters below share this same bundle instance.
        val param = paramsBuilder.bundle()
        FirebaseReporter.logItemEvent(
            pageName, item, param
        )
        FacebookReporter.reportEvent(
            pageName, item, param
        )
        sendEventWithParams(pageName, item, param)
    }
}
