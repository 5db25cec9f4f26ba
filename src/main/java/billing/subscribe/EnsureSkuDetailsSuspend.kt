/*
 * Requeries sku details only while there are subscribers and the last fetch is stale.
 */
package billing.subscribe

import android.os.SystemClock
import android.util.Log
import com.kk.subscribe.sdk.BillingDataSource

internal suspend fun ensureSkuDetailsSuspend(
    hasSubscribers: Boolean, dataSource: BillingDataSource
) {
    if (hasSubscribers) {
        // Requery at most once every four hours.
        if (SystemClock.elapsedRealtime() - dataSource.lastSkuFetchTime > 14400000L) {
            // The time is stamped before the suspending query, so calls arriving while it runs see
            // the skus as fresh and skip requerying. elapsedRealtime keeps counting through deep
            // sleep.
            dataSource.lastSkuFetchTime = SystemClock.elapsedRealtime()
            if (BillingHolder.isDebug) Log.v("Billing/DataSource", "ensureSkuDetailsFlow: Skus not fresh, requerying")
            dataSource.querySkus()
        }
    }
}
