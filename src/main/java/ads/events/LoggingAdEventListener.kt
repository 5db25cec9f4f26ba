/*
 * Writes each ad event to the log at a level matched to it: warning for failures, info for
 * rewards, debug for shows and closes, verbose for load start and success; onAdEvent does nothing.
 */
package ads.events

import app.ads2.ViewAd
import app.agent.lazyLogD
import app.agent.lazyLogI
import app.agent.lazyLogV
import app.agent.lazyLogW

object LoggingAdEventListener : AdEventListener {

    override fun onAdLoadError(oid: String, errorMsg: String) {
        lazyLogW { "$oid onAdLoadError $errorMsg" }
    }

    override fun onRewardEarned(oid: String) {
        lazyLogI { "$oid onRewardEarned" }
    }

    override fun onAdClosed(oid: String) {
        lazyLogD { "$oid onAdClosed" }
    }

    override fun onAdLoadStarted(oid: String) {
        lazyLogV { "$oid onAdLoadStarted" }
    }

    override fun onAdLoaded(oid: String) {
        lazyLogV { "$oid onAdLoaded" }
    }

    override fun onAdShowed(oid: String) {
        lazyLogD { "$oid onAdShowed" }
    }

    /**
     * When errorMsg is null, the string template prints the text null in the message.
     */
    override fun onAdFailedToShow(oid: String, errorMsg: String?) {
        lazyLogW { "$oid onAdFailedToShow $errorMsg" }
    }

    override fun onAdEvent(viewAd: ViewAd) {

    }
}
