package ads2

open class InterstitialLoader(oid: String) : InterstitialAdLoader(oid)
