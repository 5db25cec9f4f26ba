package revenue

import com.android.billingclient.api.Purchase

/** Subscription revenue: recorded here, sent nowhere. */
object RevenueReporter {

    data class Revenue(val currency: String, val amount: Double, val orderId: String?)

    val reported = ArrayList<Revenue>()

    fun reportRevenue(currency: String, amount: Double, purchase: Purchase) {
        reported.add(Revenue(currency, amount, purchase.orderId))
    }
}
