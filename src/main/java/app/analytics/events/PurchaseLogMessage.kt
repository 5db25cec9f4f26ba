/*
 * Waits until it is invoked to format a purchase revenue and its Bundle into a logPurchase log
 * text.
 */
package app.analytics.events

import android.os.Bundle

class PurchaseLogMessage(private val revenue:Double, private val extras:Bundle):Function0<Any?> {
    override fun invoke():Any?{
        return "logPurchase ${revenue} , $extras"
    }
}
