package ads.max

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import logging.LogConfig

/** Logs the events of a MAX full-screen ad of the position [oid]; subclasses act on them. */
open class MaxRewardedListener(protected val oid: String) : MaxRewardedAdListener {

    private fun log(event: String) {
        if (LogConfig.enabled) Log.d(LogConfig.tag, "$oid max $event")
    }

    override fun onAdLoaded(ad: MaxAd) = log("loaded")

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) = log("load failed: ${error.message}")

    override fun onAdDisplayed(ad: MaxAd) = log("displayed")

    override fun onAdHidden(ad: MaxAd) = log("hidden")

    override fun onAdClicked(ad: MaxAd) = log("clicked")

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = log("display failed: ${error.message}")

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) = log("rewarded")
}
