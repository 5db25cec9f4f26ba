/*
 * Callbacks for an ad's lifecycle, each keyed by an oid string; only onAdLoadError has a default
 * empty body.
 */
package ads.events

import app.ads2.ViewAd

interface AdEventListener {

    fun onAdLoadError(oid: String, errorMsg: String) {}

    fun onRewardEarned(oid: String)

    fun onAdClosed(oid: String)

    fun onAdLoadStarted(oid: String)

    fun onAdLoaded(oid: String)

    fun onAdShowed(oid: String)

    fun onAdFailedToShow(oid: String, errorMsg: String?)

    fun onAdEvent(viewAd: ViewAd)
}
