package z1

import android.content.Context
import app.analytics.AnalyticsReporter.ParamsBuilder

/** The page event reporter, as the theme content page calls it (with its context). */
object EventReporter {
    fun reportEvent(context: Context, pageName: String, action: String, params: ParamsBuilder) =
        track.EventReporter.reportEvent(pageName, action, params)
}
