package event

import app.analytics.AnalyticsReporter

/** One tracked event's parameters, built up by the page that reports it. */
class TrackEvent {
    class Builder {
        val params = AnalyticsReporter.ParamsBuilder()

        fun put(key: String, value: String): Builder {
            params.put(key, value)
            return this
        }
    }
}
