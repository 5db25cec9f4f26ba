/*
 * Sends analytics events to Firebase Analytics through one instance created from the app context.
 * A debug log line is written only when AgentCore.initialized is true, but the event is sent
 * either way.
 */
package ad.report

import android.os.Bundle
import android.util.Log
import app.agent.AgentCore
import com.google.firebase.analytics.FirebaseAnalytics
import com.bralerix.plugin.manager.App

object FirebaseReporter {

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext())

    fun logEvent(eventName: String, bundle: Bundle) {
        if (AgentCore.initialized) {
            Log.d("FirebaseReporter", "$eventName  $bundle")
        }
        analytics.logEvent(eventName, bundle)
    }

    fun logItemEvent(eventName: String, item: String, bundle: Bundle?) {
        if (AgentCore.initialized) {
            Log.d("FirebaseReporter", "$eventName $item $bundle")
        }
        // The event name is eventName, an underscore, then item, so ("click", "ad") sends
        // "click_ad"; the bundle may be null.
        analytics.logEvent(eventName + "_" + item, bundle)
    }
}
