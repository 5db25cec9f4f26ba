/*
 * Loads a full-screen interstitial through a MaxInterstitialAd built on the activity rather than
 * the application context. On load, the ad is wrapped in an InterstitialLoadedEvent and passed to
 * reportResult. On failure, the message goes to onError, or an empty string when the message is
 * null. Both paths clear the unit id from AdRegistry, and the listener stays attached after either
 * outcome.
 */
package ads.max2

import ads.events.AdUnitEventListener
import ads.max.MaxRewardedListener
import adinterstitial.InterstitialLoadedEvent
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.kk.adpack.config.AdUnit

internal class InterstitialAd2(oid: String, adUnit: AdUnit, adUnitListener: AdUnitEventListener)
    : BaseAdUnit(oid, adUnit, adUnitListener) {

    override fun loadAd(activity: Activity) {
        val interstitialAd = MaxInterstitialAd(adUnit.value, activity)

        interstitialAd.setListener(object : MaxRewardedListener(oid) {
            override fun onAdLoaded(ad: MaxAd) {
                super.onAdLoaded(ad)
                reportResult(InterstitialLoadedEvent(interstitialAd, oid, adUnit))
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                super.onAdLoadFailed(adUnitId, error)
                onError(error.message  ?:"")
            }
        })

        interstitialAd.setRevenueListener { ad ->
            ad
        }

        interstitialAd.loadAd()
    }

    companion object {
        const val ZERO = 0
    }
}
