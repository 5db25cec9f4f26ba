/*
 * Waits until it is invoked to format an event name, a value and a Bundle into one space-separated
 * log text.
 */
package app.analytics.events

import android.os.Bundle

class EventLogMessage(private val eventName:String, private val eventValue:String, private val extras:Bundle):Function0<Any?> {
    override fun invoke(): Any? = "$eventName $eventValue $extras"
}
