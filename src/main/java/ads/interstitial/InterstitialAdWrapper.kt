/*
 * Wraps a loaded Google Mobile Ads interstitial as an ActivityAd and forwards its full-screen
 * events to a FullScreenAdCallback. show attaches the content callback and paid-event listener
 * before displaying, so events from that showing reach the given callback.
 */
package ads.interstitial

import android.app.Activity
import androidx.activity.result.a_2
import ads.events.FullScreenAdCallback
import app.ads2.ActivityAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.kk.adpack.config.AdUnit

class InterstitialAdWrapper(val interstitialAd : InterstitialAd, oid : String, adUnit : AdUnit) : ActivityAd(interstitialAd, oid, adUnit) {
    /**
     * Only stored by acceptDelegate; stays null until that is called.
     */
    var delegateOid : String? = null
    override fun show(activity : Activity, callback : FullScreenAdCallback) {
        // Both listeners are attached before show so they are in place when the ad appears; each
        // call replaces the previous callback.
        interstitialAd.fullScreenContentCallback = InterstitialCallback(callback)
        interstitialAd.setOnPaidEventListener(a_2(this, 18))
        interstitialAd.show(activity)
    }

    override fun acceptDelegate(delegateOid : String) {
        this.delegateOid = delegateOid
    }

    class InterstitialCallback(private val callback : FullScreenAdCallback) : FullScreenContentCallback() {

        /**
         * 全屏广告展示失败时触发。
         * @param adError 全屏广告展示失败信息。
         */
        override fun onAdFailedToShowFullScreenContent(adError : AdError) {
            // Only the error's message text is passed on; the error code is dropped.
            callback.onAdFailedToShow(adError.message)
        }

        /**
         * 全屏广告展示成功回调。
         */
        override fun onAdShowedFullScreenContent() {
            callback.onAdShowed()
        }

        /**
         * 全屏广告关闭时触发。
         */
        override fun onAdDismissedFullScreenContent() {
            callback.onAdClosed()
        }
    }
}
