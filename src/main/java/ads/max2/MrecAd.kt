/*
 * Loads a medium rectangle ad the same way the banner loader does, but with MaxAdFormat.MREC.
 * loadAd creates a MaxAdView on the application context, attaches an MrecAdListener and requests
 * the ad with auto refresh stopped. The listener detaches itself on the first result and passes
 * either a MaxAdViewWrapper to reportResult or the error message to onError.
 */
package ads.max2

import ads.events.AdUnitEventListener
import ads.max.MaxAdViewListener
import adbanner.MaxAdViewWrapper
import android.app.Activity
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.kk.adpack.config.AdUnit

internal class MrecAd(oid: String, adUnit: AdUnit, adUnitListener: AdUnitEventListener)
    : BaseAdUnit(oid, adUnit, adUnitListener) {

    override fun loadAd(activity: Activity) {
        val adView = MaxAdView(adUnit.value, MaxAdFormat.MREC, activity.applicationContext)

        adView.setListener(MrecAdListener(adView, this, oid))
        adView.loadAd()
        // Unlike the banner, this view is set to GONE as soon as the load is requested.
        adView.visibility = View.GONE

        adView.stopAutoRefresh()
    }

    class MrecAdListener constructor(
        private val view: MaxAdView,
        private val mrecAd: MrecAd,
        oid: String
    ) : MaxAdViewListener(oid) {

        override fun onAdLoaded(ad: MaxAd) {
            super.onAdLoaded(ad)
            view.setListener(null)
            mrecAd.reportResult(MaxAdViewWrapper(view, oid, mrecAd.adUnit))
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            super.onAdLoadFailed(adUnitId, error)
            view.setListener(null)
            mrecAd.onError(error.message ?:"")
        }
    }
}
