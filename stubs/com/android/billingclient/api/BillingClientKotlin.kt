// Stand-in for Google Play Billing KTX: suspending forms of the client's calls.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { cont -> acknowledgePurchase(params) { cont.resume(it) } }

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    suspendCancellableCoroutine { cont ->
        querySkuDetailsAsync(params) { result, list -> cont.resume(SkuDetailsResult(result, list)) }
    }

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult =
    suspendCancellableCoroutine { cont ->
        queryPurchasesAsync(skuType) { result, list -> cont.resume(PurchasesResult(result, list)) }
    }
