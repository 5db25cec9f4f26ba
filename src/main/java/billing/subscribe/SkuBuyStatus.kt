package billing.subscribe

/** Steps of a purchase flow started from the subscribe page. */
enum class SkuBuyStatus {
    SkuBuying,
    PurchaseSubscribeSuccess,
    PurchaseSubscribeFail,
    SkuBuyCancel
}
