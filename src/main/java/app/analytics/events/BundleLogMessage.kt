/*
 * Waits until it is invoked to build a log text from a name and its Bundle.
 */
package app.analytics.events

import android.os.Bundle

class BundleLogMessage(private val name:String, private val extras:Bundle): Function0<Any?> {
    override fun invoke(): Any? = "$name $extras"
}
