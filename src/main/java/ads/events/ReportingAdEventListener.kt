/*
 * Hands each event to the delegate first, then after load errors, loads, closes, shows and failed
 * shows may call loadNext on the AdSource, passing itself as the listener.
 */
package ads.events

import app.ads2.ViewAd
import ad.loader2.AdSource

class ReportingAdEventListener(
    private val tracker: AdSource,
    private val delegate: AdEventListener
) : AdEventListener {

    override fun onAdLoadError(oid: String, errorMsg: String) {
        delegate.onAdLoadError(oid, errorMsg)
        // Both a load error and a successful load trigger loadNext without any check.
        tracker.loadNext(this)
    }

    override fun onRewardEarned(oid: String) {
        delegate.onRewardEarned(oid)
    }

    override fun onAdClosed(oid: String) {
        delegate.onAdClosed(oid)
        // On close, loading goes on only if hasNext returns true.
        if (tracker.hasNext()) {
            tracker.loadNext(this)
        }
    }

    override fun onAdLoadStarted(oid: String) {
        delegate.onAdLoadStarted(oid)
    }

    override fun onAdLoaded(oid: String) {
        delegate.onAdLoaded(oid)
        tracker.loadNext(this)
    }

    override fun onAdShowed(oid: String) {
        delegate.onAdShowed(oid)
        // Show and failed show use the opposite check, loading only when hasNext returns false.
        if (!tracker.hasNext()) {
            tracker.loadNext(this)
        }
    }

    override fun onAdFailedToShow(oid: String, errorMsg: String?) {
        delegate.onAdFailedToShow(oid, errorMsg)
        if (!tracker.hasNext()) {
            tracker.loadNext(this)
        }
    }

    override fun onAdEvent(viewAd: ViewAd) {
        delegate.onAdEvent(viewAd)
    }
}
