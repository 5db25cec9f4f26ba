/*
 * Loads a banner ad into a new MaxAdView and reports it through BaseAdUnit. loadAd builds the view
 * on the application context, attaches a BannerAdListener, requests the ad and then stops auto
 * refresh so the view does not reload itself. The listener hands a MaxAdViewWrapper to
 * reportResult or the error message to onError, and both of these clear the unit id in AdRegistry.
 */
package ads.max2

import ads.events.AdUnitEventListener
import ads.max.MaxAdViewListener
import adbanner.MaxAdViewWrapper
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.kk.adpack.config.AdUnit

internal class BannerAd(oid: String, adUnit: AdUnit, adUnitListener: AdUnitEventListener)
    : BaseAdUnit(oid, adUnit, adUnitListener) {

    override fun loadAd(activity: Activity) {

        val adView = MaxAdView(adUnit.value, MaxAdFormat.BANNER, activity.applicationContext)

        adView.setListener(BannerAdListener(adView, this, oid))

        adView.loadAd()

        adView.stopAutoRefresh()
    }

    class BannerAdListener constructor(
        private val view: MaxAdView,
        private val bannerAd: BannerAd,
        oid: String
    ) : MaxAdViewListener(oid) {

        override fun onAdLoaded(ad: MaxAd) {
            super.onAdLoaded(ad)
            // The listener is detached first, so later callbacks from this view no longer reach
            // this loader.
            view.setListener(null)
            bannerAd.reportResult(MaxAdViewWrapper(view, oid, bannerAd.adUnit))

        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            super.onAdLoadFailed(adUnitId, error)
            view.setListener(null)
            bannerAd.onError(error.message ?:"")
        }


    }
}
