/*
 * Forwards named analytics events to the attribution SDK, first turning Bundle payloads into JSON
 * through bundleToJson. Each sender catches exceptions from the SDK call and turns them into a
 * debug log line instead of passing them on. Debug lines are written only once AgentCore reports
 * it is initialized.
 */
package app.analytics2

import android.os.Bundle
import android.util.Log
import app.agent.AgentCore
import attribution.AttributionSdk
import org.json.JSONObject
import sdkutils.StringUtils

fun sendCustomEvent(event: String) {
    try {
        // Runtime errors from the SDK are reported to it and not passed on
        try {
            // The event is skipped when the SDK is not initialized or the name is empty, yet the
            // "sent" debug line below is still written.
            if (AttributionSdk.isInitialized() && !StringUtils.isEmptyOrNull(event)) {
                AttributionSdk.instance.logEvent(event, null)
            }
        } catch (e: RuntimeException) {
            AttributionSdk.reportException(e)
        }

        if (AgentCore.initialized) {
            Log.d("SingularReporter", "Singular custom event sent: $event")
        }
    } catch (e: Exception) {
        if (AgentCore.initialized) {
            Log.d("SingularReporter", "Singular send custom event failed: $event")
        }
    }
}

fun sendEventWithBundle(event: String, bundle: Bundle) {
    // Conversion runs outside the try block, but bundleToJson catches its own errors and returns
    // null, so data may be null here.
    val data = bundleToJson(bundle)

    try {
        AttributionSdk.eventJson(event, data)
        if (AgentCore.initialized) {
            Log.d("SingularReporter", "$event $bundle")
        }
    } catch (e: Exception) {
        if (AgentCore.initialized) {
            Log.d("SingularReporter", "Singular send custom event failed: $event")
        }
    }
}

fun sendEventWithParams(event: String, method: String, params: Bundle?) {
    // Example: event "open" with method "click" is sent as "open_click".
    val eventName = "${event}_$method"
    // A null params bundle sends the event with null data rather than an empty JSON object.
    val data = params?.let { bundleToJson(it) }
    try {
        AttributionSdk.eventJson(eventName, data)
        if (AgentCore.initialized) {
            Log.d("SingularReporter", "$event $method $params")
        }
    } catch (e: Exception) {
        if (AgentCore.initialized) {
            Log.d("SingularReporter", "Singular send custom event failed: $eventName")
        }
    }
}

/**
 * Copies each top-level key through JSONObject.wrap, which turns nested collections, maps and
 * arrays into JSON types. If any put throws, the whole result becomes null rather than a partly
 * filled object.
 */
fun bundleToJson(bundle: Bundle): JSONObject? {
    return try {
        JSONObject().apply {
            bundle.keySet().forEach { key ->
                put(key, JSONObject.wrap(bundle[key]))
            }
        }
    } catch (e: Exception) {
        null
    }
}
