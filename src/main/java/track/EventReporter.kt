package track

import app.analytics.AnalyticsReporter.ParamsBuilder
import app.analytics2.sendEventWithParams
import ad.report.FirebaseReporter
import ads.AdsInitializer
import com.bralerix.plugin.manager.App
import app.analytics.events.FacebookReporter

object EventReporter {
    fun reportEvent(pageName: String, action: String, paramsBuilder: ParamsBuilder) {
        val unlockEvent = (pageName == "rs_detail_page" && (action == "show" || action == "unlock_click" || action == "apply"))
        if (unlockEvent) {
            AdsInitializer.logEvent(App.getContext(), pageName, action, paramsBuilder)
        }
        var item = if (action == "check_out_activity_layout_kb_open") {
            "kb_open"
        } else action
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
