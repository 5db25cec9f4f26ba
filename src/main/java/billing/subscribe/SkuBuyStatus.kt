package billing.subscribe

/** Steps of a purchase flow started from the subscribe page. */
enum class SkuBuyStatus {
    SkuBuying,
    PurchaseSubscribeSuccess,
    PurchaseSubscribeFail,
    SkuBuyCancel;

    companion object {
        /** The same steps under the names the subscribe click handler uses. */
        @JvmField
        val SKU_BUY_START = SkuBuying

        @JvmField
        val SKU_BUY_FAIL = PurchaseSubscribeFail
    }
}
