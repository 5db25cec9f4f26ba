package adinterstitial

import ads.events.FullScreenAdCallback
import android.app.Activity
import app.ads2.ActivityAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.kk.adpack.config.AdUnit

/** A loaded MAX interstitial, shown once over an activity. */
class InterstitialLoadedEvent(
    private val interstitialAd: MaxInterstitialAd,
    oid: String,
    adUnit: AdUnit
) : ActivityAd(interstitialAd, oid, adUnit) {

    override fun show(activity: Activity, callback: FullScreenAdCallback) {
        interstitialAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdDisplayed(ad: MaxAd) = callback.onAdShowed()
            override fun onAdHidden(ad: MaxAd) = callback.onAdClosed()
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = callback.onAdFailedToShow(error.message ?: "")
        })
        interstitialAd.showAd(activity)
    }
}
