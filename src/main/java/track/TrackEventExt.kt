package track

import android.content.Context
import event.TrackEvent

/** A page event's parameters, starting with which partner keyboard is installed. */
fun createEventParams(context: Context): TrackEvent.Builder =
    TrackEvent.Builder().apply { params.putAll(TrackSpecUtils.buildInstalledBundle(context).bundle()) }

fun reportEvent(pageName: String, action: String, builder: TrackEvent.Builder) =
    EventReporter.reportEvent(pageName, action, builder.params)
