/*
 * Reacts to each purchase status the billing data source emits for the subscription page. It sends
 * start, success or fail analytics events built from the view model's track spec and selected
 * plan, and shows a success or failure toast. On success it also reports revenue for the matching
 * owned purchase. The view model attaches one instance to the status flow in its init block. It
 * reads trackSpec, productConfig and sku as startSubscribe left them before the status changed.
 */
package subscribe

import android.util.Log
import app.utils.ConsumableEvent as ErrorState
import billing.subscribe.SkuBuyStatus
import com.android.billingclient.api.Purchase
import com.ikeyboard.theme.zombie.skull.R
import logging.DebugLog
import revenue.RevenueReporter
import track.EventTracker
import track.TrackSpecUtils

class ObserveSkuBuyProcessState(private val viewModel: SubscribeViewModel): suspend (SkuBuyStatus) -> Unit {

    override suspend fun invoke(skuBuyProcessState: SkuBuyStatus) {
        when (skuBuyProcessState) {
            //开始购买
            SkuBuyStatus.SkuBuying -> {
                val trackSpec = viewModel.trackSpec
                val productConfig = viewModel.productConfig
                // With no plan chosen, sku and price go in as empty strings. With no track spec,
                // each safe call is skipped, but the event is still dispatched with a null spec
                // passed to toBundle.
                trackSpec?.putExtra("sku", productConfig?.sku ?: "")
                trackSpec?.putExtra("price", productConfig?.price ?: "")

                // Start and fail events share costCnt -1 and unlockType "0"; only the success
                // branch sets 0 and "vip".
                trackSpec?.costCnt = -1
                trackSpec?.unlockType = "0"
                EventTracker.dispatchEvent(
                    1,
                    "subscription_page",
                    "start",
                    TrackSpecUtils.toBundle(trackSpec)
                )
            }
            //购买订阅成功
            SkuBuyStatus.PurchaseSubscribeSuccess -> {
                viewModel.toastMessage.value = ErrorState(R.string.subscribe_success)

                val trackSpec = viewModel.trackSpec
                val productConfig = viewModel.productConfig
                trackSpec?.putExtra("sku", productConfig?.sku ?: "")
                trackSpec?.putExtra("price", productConfig?.price ?: "")

                trackSpec?.costCnt = 0
                trackSpec?.unlockType = "vip"
                EventTracker.dispatchEvent(
                    1,
                    "subscription_page",
                    "success",
                    TrackSpecUtils.toBundle(trackSpec)
                )

                val purchaseSku = viewModel.sku
                // Revenue is reported only when startSubscribe set a sku, the repository has its
                // details, and an owned purchase lists that sku; if any of these is missing,
                // reporting is skipped silently.
                if (purchaseSku.isNotEmpty()) {
                    val repository = viewModel.billingRepository
                    val skuDetails = repository.getSkuDetails(purchaseSku)
                    if (skuDetails != null) {
                        var purchase: Purchase? = null
                        // Takes the first owned purchase whose skus contain the bought sku, and
                        // later matches are ignored.
                        for (p in repository.allOwnedPurchases) {
                            if (p.skus.contains(purchaseSku)) {
                                purchase = p
                                break
                            }
                        }
                        if (purchase != null) {
                            // Send revenue event to Singular
                            try {
                                // Price of the SKU.
                                val priceAmountMicros = skuDetails.priceAmountMicros / 1000.0
                                // Two divisions by 1000 turn micros into currency units: 4990000
                                // micros becomes 4990.0, then 4.99.
                                val priceAsDouble = priceAmountMicros / 1000.0
                                // ISO 4217 currency code for price.
                                val currency = skuDetails.priceCurrencyCode
                                RevenueReporter.reportRevenue(currency, priceAsDouble, purchase)
                                if (DebugLog.enabled) {
                                    Log.d("SingularReporter", "Singular revenue event sent: currency $currency, price $priceAsDouble purchase $purchase")
                                }
                            } catch (e: Exception) {
                                // The report failure is swallowed, so the toast and event already
                                // sent stand. It is logged only when debug logging is on.
                                if (DebugLog.enabled) {
                                    Log.e("SingularReporter", "Singular send revenue event failed: " + (e.message ?: e.javaClass.simpleName))
                                }
                            }

                        }

                    }
                }
            }
            //购买订阅失败和用户取消购买订阅
            SkuBuyStatus.PurchaseSubscribeFail,
            SkuBuyStatus.SkuBuyCancel ->{
                // Failure and user cancel are handled alike: both show the failure toast and send
                // a fail event.
                viewModel.toastMessage.value = ErrorState(R.string.subscribe_fail)

                val trackSpec = viewModel.trackSpec
                val productConfig = viewModel.productConfig
                trackSpec?.putExtra("sku", productConfig?.sku ?: "")
                trackSpec?.putExtra("price", productConfig?.price ?: "")

                trackSpec?.costCnt = -1
                trackSpec?.unlockType ="0"
                EventTracker.dispatchEvent(
                    1,
                    "subscription_page",
                    "fail",
                    TrackSpecUtils.toBundle(trackSpec)
                )
            }
            else -> {
                //do nothing
            }
        }
    }

}
