package billing.subscribe

import com.kk.subscribe.sdk.BillingDataSource

internal suspend fun addSkusSuspend(
    dataSource: BillingDataSource
) {
    // Ensure we have the latest skus.
    dataSource.querySkus()
    dataSource.refreshSkus()
}
