package ads2

open class AnalyticsEvent(oid: String) : InterstitialAdLoader(oid)
