package ads2

/** The placement kinds under the names the try-out page declares them by. */
typealias AdUnit = AdLoader

typealias BannerAdUnit = AdLoader

typealias EnterInterstitialAdUnit = InterstitialAdLoader

typealias InterstitialAdUnit = InterstitialAdLoader

/** The rewarded placement listener, as the sticker preview names it. */
typealias BillingCallback = AdRewardListener
