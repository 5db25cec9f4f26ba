package com.kk.subscribe.sdk

import android.app.Application
import android.util.Log
import billing.subscribe.DEV
import billing.subscribe.PositiveCountFlow
import billing.subscribe.SkuBuyStatus
import billing.subscribe.SkuState
import billing.subscribe.addSkusSuspend
import billing.subscribe.consumePurchaseSuspend
import billing.subscribe.ensureSkuDetailsSuspend
import billing.subscribe.executeProcessChildPurchaseSuspend
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The app's side of the Play Billing client: the skus it sells, their details and what the user owns of them.
 * A sku counts as owned only when the billing client reports a purchase of it.
 */
class BillingDataSource(
    application: Application,
    val scope: CoroutineScope,
    private val publicKey: String
) : PurchasesUpdatedListener, BillingClientStateListener {

    val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /** The kind of skus [BillingRepository.addSkus] adds. */
    var skuQueryType: String = BillingClient.SkuType.SUBS

    private val inAppSkus = LinkedHashSet<String>()

    private val subsSkus = LinkedHashSet<String>()

    val consumableSkus = HashSet<String>()

    private val skuStateMap = HashMap<String, MutableStateFlow<SkuState>>()

    val skuDetailsMap = HashMap<String, MutableStateFlow<SkuDetails?>>()

    var lastSkuFetchTime = Long.MIN_VALUE / 2

    val purchaseEvents = MutableSharedFlow<List<String>>(extraBufferCapacity = 8)

    val billingFlowInProcess = MutableStateFlow(false)

    private val buyStatus = MutableSharedFlow<SkuBuyStatus>(extraBufferCapacity = 8)

    val skuBuyStatusFlow: Flow<SkuBuyStatus> = buyStatus

    val skuFlow = SkuFlow()

    private val ownedPurchases = LinkedHashMap<String, Purchase>()

    /** The purchases the billing client last reported, by kind of sku. */
    val allOwnedPurchases: List<Purchase>
        get() = ownedPurchases.values.toList()

    val hasReady: Boolean
        get() = billingClient.isReady

    /** Ends the purchase flow the user started once its purchase has been processed. */
    inner class SkuFlow {
        fun onPurchaseProcessed(skus: List<String>) {
            if (billingFlowInProcess.value) {
                billingFlowInProcess.value = false
                setBuyStatus(SkuBuyStatus.PurchaseSubscribeSuccess)
            }
            if (DEV) Log.d(TAG, "onPurchaseProcessed: $skus")
        }
    }

    fun addInAppSkus(skus: List<String>): Boolean = addSkus(inAppSkus, skus)

    fun addSubsSkus(skus: List<String>): Boolean = addSkus(subsSkus, skus)

    private fun addSkus(target: MutableSet<String>, skus: List<String>): Boolean {
        var added = false
        for (sku in skus) {
            if (!target.add(sku)) continue
            added = true
            skuStateMap.getOrPut(sku) { MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED) }
            val details = skuDetailsMap.getOrPut(sku) { MutableStateFlow(null) }
            // Details are requeried whenever someone starts watching them and they are old.
            PositiveCountFlow(details.subscriptionCount).distinctUntilChanged()
                .onEach { ensureSkuDetailsSuspend(it, this) }
                .launchIn(scope)
        }
        return added
    }

    fun getSkuStateFlow(sku: String): Flow<SkuState> =
        skuStateMap.getOrPut(sku) { MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED) }

    fun setSkuState(sku: String, state: SkuState) {
        val flow = skuStateMap[sku]
        if (flow == null) {
            if (DEV) Log.e(TAG, "setSkuState: unknown sku $sku")
            return
        }
        flow.value = state
    }

    fun setBuyStatus(status: SkuBuyStatus) {
        buyStatus.tryEmit(status)
    }

    suspend fun addSkuToObserverJob() {
        addSkusSuspend(this)
    }

    /** Fetches the details of every known sku from the billing client. */
    suspend fun querySkus() {
        for ((type, skus) in listOf(BillingClient.SkuType.INAPP to inAppSkus, BillingClient.SkuType.SUBS to subsSkus)) {
            if (skus.isEmpty()) continue
            val params = SkuDetailsParams.newBuilder().setType(type).setSkusList(skus.toList()).build()
            val result = billingClient.querySkuDetails(params)
            if (result.billingResult.responseCode != BillingResponseCode.OK) {
                if (DEV) Log.e(TAG, "querySkus: ${result.billingResult.debugMessage}")
                continue
            }
            result.skuDetailsList?.forEach { details ->
                skuDetailsMap[details.sku]?.value = details
            }
        }
    }

    /** Reads what the user owns from the billing client and updates the sku states. */
    suspend fun refreshSkus() {
        for ((type, skus) in listOf(BillingClient.SkuType.INAPP to inAppSkus, BillingClient.SkuType.SUBS to subsSkus)) {
            if (skus.isEmpty()) continue
            val result = billingClient.queryPurchasesAsync(type)
            if (result.billingResult.responseCode == BillingResponseCode.OK) {
                processPurchaseList(result.purchasesList, skus)
            } else if (DEV) {
                Log.e(TAG, "refreshSkus: ${result.billingResult.debugMessage}")
            }
        }
    }

    private suspend fun processPurchaseList(purchases: List<Purchase>, skusToUpdate: Set<String>?) {
        val owned = HashSet<String>()
        if (skusToUpdate != null) ownedPurchases.values.removeAll { p -> p.skus.any { it in skusToUpdate } }
        for (purchase in purchases) {
            ownedPurchases[purchase.purchaseToken] = purchase
            owned.addAll(purchase.skus)
            val state = when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED ->
                    if (purchase.isAcknowledged) SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED else SkuState.SKU_STATE_PURCHASED
                Purchase.PurchaseState.PENDING -> SkuState.SKU_STATE_PENDING
                else -> SkuState.SKU_STATE_UNPURCHASED
            }
            purchase.skus.forEach { setSkuState(it, state) }
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                executeProcessChildPurchaseSuspend(purchase, this, Ref.BooleanRef())
            }
        }
        skusToUpdate?.filterNot { it in owned }?.forEach { setSkuState(it, SkuState.SKU_STATE_UNPURCHASED) }
    }

    suspend fun consumePurchase(purchase: Purchase) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        val result = suspendCancellableCoroutine<BillingResult> { cont ->
            billingClient.consumeAsync(params) { r, _ -> cont.resume(r) }
        }
        if (result.responseCode == BillingResponseCode.OK) {
            ownedPurchases.remove(purchase.purchaseToken)
            consumePurchaseSuspend(this, purchase)
            purchase.skus.forEach { setSkuState(it, SkuState.SKU_STATE_UNPURCHASED) }
        } else if (DEV) {
            Log.e(TAG, "consumePurchase: ${result.debugMessage}")
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingResponseCode.OK -> if (purchases != null) {
                scope.launch { processPurchaseList(purchases, null) }
                return
            }
            BillingResponseCode.USER_CANCELED -> setBuyStatus(SkuBuyStatus.SkuBuyCancel)
            else -> setBuyStatus(SkuBuyStatus.PurchaseSubscribeFail)
        }
        billingFlowInProcess.value = false
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingResponseCode.OK) {
            scope.launch { addSkuToObserverJob() }
        } else if (DEV) {
            Log.e(TAG, "onBillingSetupFinished: ${result.debugMessage}")
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    fun onCreate() {
        if (!billingClient.isReady) billingClient.startConnection(this)
    }

    fun onResume() {
        if (billingClient.isReady && !billingFlowInProcess.value) {
            scope.launch { refreshSkus() }
        }
    }

    fun onStop() {
    }

    fun onDestroy() {
        billingClient.endConnection()
    }

    companion object {
        private const val TAG = "Billing/DataSource"
    }
}
