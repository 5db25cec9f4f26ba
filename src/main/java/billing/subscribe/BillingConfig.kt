/*
 * Holds the billing setup: a debug flag defaulting to DEV, plus a lateinit key, application and
 * scope that toString reads, so toString throws until all three are assigned.
 */
package billing.subscribe

import android.app.Application
import kotlinx.coroutines.CoroutineScope

data class BillingConfig(var isDebug: Boolean = DEV) {
    lateinit var publicKey: String

    lateinit var application: Application

    lateinit var defaultScope: CoroutineScope

    override fun toString(): String {
        return "BillingConfig(isDebug=$isDebug, publicKey='$publicKey', application=$application, defaultScope=$defaultScope)"
    }
}
