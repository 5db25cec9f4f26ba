/*
 * Adapts a loaded AppOpenAd to the shared ActivityAd interface, forwarding its showed,
 * failed-to-show and dismissed events to a FullScreenAdCallback and reporting paid events through
 * a listener. Both listeners are attached on each show before the ad is displayed.
 */
package ads.openad

import android.app.Activity
import app.ads2.ActivityAd
import ads.events.FullScreenAdCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.kk.adpack.config.AdUnit

class AppOpenAdWrapper(
    private val appOpenAd: AppOpenAd,
    oid: String,
    adUnit: AdUnit
) : ActivityAd(appOpenAd, oid, adUnit) {
    /**
     * Stays null until acceptDelegate stores an oid.
     */
    var delegateOid: String? = null
    override fun show(activity: Activity, callback: FullScreenAdCallback) {
        // Each call installs a fresh adapter, so only the latest callback receives events.
        appOpenAd.fullScreenContentCallback = AppOpenAdCallback(callback)
        appOpenAd.onPaidEventListener = PaidEventListener(this)
        appOpenAd.show(activity)
    }

    override fun acceptDelegate(delegateOid: String) {
        this.delegateOid = delegateOid
    }
    class AppOpenAdCallback(private val callback: FullScreenAdCallback) :
        FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            callback.onAdShowed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Only the error's message is passed on.
            callback.onAdFailedToShow(adError.message)
        }

        override fun onAdDismissedFullScreenContent() {
            callback.onAdClosed()
        }
    }
}
