package ads2

open class AdInterstitial(oid: String) : InterstitialAdLoader(oid)
