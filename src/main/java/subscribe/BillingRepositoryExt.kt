package subscribe

import billing.subscribe.PurchasedFlow
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.kk.subscribe.sdk.BillingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/** The store details of [sku], waiting a while for the billing client to deliver them; null if it doesn't. */
suspend fun BillingRepository.getProductDetails(sku: String): SkuDetails? =
    withTimeoutOrNull(10_000L) { dataSource.skuDetailsMap[sku]?.filterNotNull()?.first() }

/** The store details of [sku] known now. */
fun BillingRepository.getSkuDetails(sku: String): SkuDetails? = dataSource.skuDetailsMap[sku]?.value

/** Whether [sku] is bought and acknowledged, as it changes. */
fun BillingRepository.getFlow(sku: String): Flow<Boolean> = PurchasedFlow(dataSource.getSkuStateFlow(sku))

val BillingRepository.allOwnedPurchases: List<Purchase>
    get() = dataSource.allOwnedPurchases
