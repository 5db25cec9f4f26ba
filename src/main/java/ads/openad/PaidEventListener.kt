package ads.openad

import ad.report.AdRevenueReporter
import app.ads2.Ad
import app.analytics.events.AdRevenueLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/** Reports the paid value of an AdMob full-screen impression of [ad] as ad revenue. */
class PaidEventListener(private val ad: Ad) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        val revenue = value.valueMicros / 1_000_000.0
        AdRevenueReporter.reportRevenue(revenue)
        AdRevenueLogger.logAdImpression("admob", value.currencyCode, revenue, "admob", ad.adUnit.format.toString(), ad.adUnit.value)
    }
}
