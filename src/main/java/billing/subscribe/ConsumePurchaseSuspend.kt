package billing.subscribe

import com.android.billingclient.api.Purchase
import com.kk.subscribe.sdk.BillingDataSource

/**
 * Emits the skus of [purchase] to the purchase events of [dataSource].
 */
internal suspend fun consumePurchaseSuspend(
    dataSource: BillingDataSource, purchase: Purchase
) {
    dataSource.purchaseEvents.emit(purchase.skus)
}
