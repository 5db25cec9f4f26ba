package app.analytics.events

import android.os.Bundle
import android.util.Log
import app.agent.AgentCore
import java.util.Currency

/** App events for Facebook: recorded locally (kept in [events] and logged), sent nowhere. */
object FacebookReporter {

    /** Each event as its log line, oldest first. */
    val events = ArrayList<String>()

    fun triggerEvent(name: String, params: Bundle) {
        record(BundleLogMessage(name, params).invoke().toString())
    }

    fun logPurchaseEvent(value: Double, currency: Currency, params: Bundle) {
        record(PurchaseLogMessage(value, params).invoke().toString() + " " + currency.currencyCode)
    }

    fun reportEvent(pageName: String, item: String, params: Bundle) {
        record(BundleLogMessage("$pageName $item", params).invoke().toString())
    }

    private fun record(line: String) {
        synchronized(events) { events.add(line) }
        if (AgentCore.crashReportEnabled) {
            Log.d(AgentCore.logTag, "Facebook: $line")
        }
    }
}
