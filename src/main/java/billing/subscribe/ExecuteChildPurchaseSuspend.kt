/*
 * Processes one purchase. Consumable purchases are consumed, and other purchases are acknowledged
 * with Play Billing unless already acknowledged. In each case except the already-acknowledged one,
 * skuFlow is told the skus were processed. A caller-owned flag carries the consumable decision out
 * of the sku loop.
 */
package billing.subscribe

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import com.kk.subscribe.sdk.BillingDataSource
import kotlin.jvm.internal.Ref

internal suspend fun executeProcessChildPurchaseSuspend(
    purchase: Purchase,
    dataSource: BillingDataSource,
    mixedFlag: Ref.BooleanRef
) {
    // Trace: skus [c, n] with c consumable set the flag true, then n takes the next branch and
    // clears it. Skus [n, c] end with the flag true, because a non-consumable is only caught after
    // a consumable. The starting value of the flag comes from the caller.
    for (sku in purchase.skus) {
        when {
            dataSource.consumableSkus.contains(sku) -> {
                //是消耗品购买
                mixedFlag.element = true
            }
            mixedFlag.element -> {
                // A purchase mixing consumable and non-consumable skus is not processed as consumable.
                if (BillingHolder.isDebug) Log.e(
                    "Billing/DataSource",
                    "executeProcessChildPurchase() : Purchase cannot contain a mixture of consumable and non-consumable items: ${purchase.skus}"
                )
                mixedFlag.element = false
                break
            }
        }
    }

    if (mixedFlag.element) {
        //如果是消耗品，需要消耗掉
        dataSource.consumePurchase(purchase)
        dataSource.skuFlow.onPurchaseProcessed(purchase.skus)
        return
    }

    val isAcknowledged = purchase.isAcknowledged
    // An already acknowledged purchase returns here without notifying skuFlow.
    if (isAcknowledged) {
        return
    }

    val token = purchase.purchaseToken

    val requestParams = AcknowledgePurchaseParams.newBuilder()
        .setPurchaseToken(token)
        .build()
    val client = dataSource.billingClient
    val result = client.acknowledgePurchase(requestParams)
    if (BillingHolder.isDebug) Log.e("Billing/DataSource", "executeProcessChildPurchase() : acknowledging result: ${result.responseCode} , message = ${result.debugMessage}")
    // Only an OK response marks the skus acknowledged. skuFlow is notified below whatever the
    // response code.
    if (result.responseCode == BillingResponseCode.OK) {
        purchase.skus.forEach { sku ->
            dataSource.setSkuState(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
        }
    }
    dataSource.skuFlow.onPurchaseProcessed(purchase.skus)
}
