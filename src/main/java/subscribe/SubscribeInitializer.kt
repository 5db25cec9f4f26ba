/*
 * Fills a SubscribeViewModel's subscription screen in stages. initSubscribe builds twelve
 * background cards off the main thread and publishes a header plus the active products. It
 * registers every configured SKU with billingRepository, then rebuilds the list with store prices.
 * Next it combines the billing flows of all SKUs and hands each emission to
 * UpdateSubscriptionStatus within viewModelScope. Last, it reports a page-show event listing the
 * shown SKUs and prices.
 */
package subscribe

import androidx.lifecycle.viewModelScope
import com.ikeyboard.theme.zombie.skull.R
import com.kk.subscribe.sdk.ProductPrice
import com.kk.subscribe.ui.model.ProductConfig
import com.kk.subscribe.ui.model.SubscribeCard
import com.kk.subscribe.ui.model.SubscribeHeader
import com.bralerix.data.model.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.utils.getDrawableOrNull
import track.EventTracker
import track.TrackSpecUtils

suspend fun SubscribeViewModel.initSubscribe() {
    // Drawables load on Dispatchers.Default; card id n uses img_vip_bg_(n+1), so ids run 0 to 11.
    val subscribeCards = withContext(Dispatchers.Default) {
        arrayListOf<SubscribeCard>().apply {
            add(SubscribeCard(0, this@initSubscribe.getDrawableOrNull(R.drawable.img_vip_bg_1)))
            add(SubscribeCard(1, this@initSubscribe.getDrawableOrNull(R.drawable.img_vip_bg_2)))
            add(SubscribeCard(2, this@initSubscribe.getDrawableOrNull(R.drawable.img_vip_bg_3)))
            add(SubscribeCard(3, this@initSubscribe.getDrawableOrNull(R.drawable.img_vip_bg_4)))
            add(SubscribeCard(4, this@initSubscribe.getDrawableOrNull(R.drawable.img_vip_bg_5)))
            add(SubscribeCard(5, this@initSubscribe.getDrawableOrNull(R.drawable.img_vip_bg_6)))
            add(SubscribeCard(6, this@initSubscribe.getDrawableOrNull(R.drawable.img_vip_bg_7)))
            add(SubscribeCard(7, this@initSubscribe.getDrawableOrNull(R.drawable.img_vip_bg_8)))
            add(SubscribeCard(8, this@initSubscribe.getDrawableOrNull(R.drawable.img_vip_bg_9)))
            add(SubscribeCard(9, this@initSubscribe.getDrawableOrNull(R.drawable.img_vip_bg_10)))
            add(SubscribeCard(10, this@initSubscribe.getDrawableOrNull(R.drawable.img_vip_bg_11)))
            add(SubscribeCard(11, this@initSubscribe.getDrawableOrNull(R.drawable.img_vip_bg_12)))
        }
    }
    this.subscribeCards.value = subscribeCards
    val items = arrayListOf<Item>().apply {
        removeAll {
            it is SubscribeHeader
        }
        // The header goes at index 0, so the list reads header first and then the active products.
        add(
            0, SubscribeHeader()
        )
    }
    val productConfig = Subscribe2.getProductConfig()
    val allSubs = productConfig.subs
    val subs =
        allSubs.filter { it.isActive }
    // The first active product starts selected; with no active products only the header is shown.
    subs.getOrNull(0)?.isSelect = true
    items.addAll(subs)
    this.items.value = items
    // Every configured SKU is registered, inactive ones included, before any product details are
    // requested.
    billingRepository.addSkus(allSubs.map { it.sku })
    // attach the store prices to the active products
    val result = subs.map {
        // When no details come back for a SKU, ProductPrice.EMPTY supplies that product's price
        // and period.
        val product = billingRepository.getProductDetails(it.sku)
        val info = if (product != null) {
            ProductPrice(it.sku).apply {
                price = product.price
                priceAmountMicros = product.priceAmountMicros
                priceCurrencyCode = product.priceCurrencyCode
                originalPrice = product.originalPrice
                freeTrialPeriod = product.freeTrialPeriod
            }
        } else {
            ProductPrice.EMPTY
        }
        it.copy(price = info.price).also {
            it.periodDays = info.periodDay
        }
    }

    // Header entries already in itemsView stay in front; the product entries are replaced by the
    // priced copies, and nothing is rebuilt while itemsView is null.
    val current = itemsView.value
    if (current != null) {
        val item: MutableList<Item> = arrayListOf()
        val header = current.filterIsInstance<SubscribeHeader>()
        if (!header.isNullOrEmpty()) {
            item.addAll(header)
        }
        // Selection is set again on the priced copies so the first product stays selected.
        result.getOrNull(0)?.isSelect = true
        item.addAll(result)
        this.items.value = item
    }

    // One flow per configured SKU, active or not; they are merged and handled until viewModelScope
    // is cancelled.
    val flowArray = allSubs.map { sub ->
        billingRepository.getFlow(sub.sku)
    }.toTypedArray()
    val f1 = combineIncludeAllTrue(*flowArray)
    val f2 = UpdateSubscriptionStatus(this@initSubscribe)
    f1.onEach(f2).launchIn(viewModelScope)

    // Example: shown SKUs "w" and "m" priced "1" and "2" give sku "w_m" and price "1_2"; a null
    // part becomes an empty piece.
    val products = itemsView.value?.let {
        it.filterIsInstance<ProductConfig>()
    } ?: emptyList()
    val trackSpec1 = trackSpec
    val data = products.map {
        (it as? ProductConfig)?.let {
            it.sku to it.price
        } ?: (null to null)
    }
    // No event is sent when trackSpec is null; the extras and fields are set first because
    // toBundle reads this spec.
    trackSpec1?.apply {
        putExtra("sku", data.joinToString("_") { it.first ?: "" })
        putExtra("price", data.joinToString("_") { it.second ?: "" })
        costCnt = -1
        unlockType = "0"
        EventTracker.dispatchEvent(
            1, "subscription_page", "show", TrackSpecUtils.toBundle(this)
        )
    }
}
