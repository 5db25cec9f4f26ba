package adrewarded

import ads.events.FullScreenAdCallback
import android.app.Activity
import app.ads2.ActivityAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.kk.adpack.config.AdUnit

/** A loaded MAX rewarded ad; [earned] turns true once the user has earned its reward. */
class RewardedLoadedEvent(
    private val rewardedAd: MaxRewardedAd,
    oid: String,
    adUnit: AdUnit
) : ActivityAd(rewardedAd, oid, adUnit) {

    var earned = false
        private set

    override fun show(activity: Activity, callback: FullScreenAdCallback) {
        rewardedAd.setListener(object : MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                earned = true
            }
            override fun onAdDisplayed(ad: MaxAd) = callback.onAdShowed()
            override fun onAdHidden(ad: MaxAd) = callback.onAdClosed()
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = callback.onAdFailedToShow(error.message ?: "")
        })
        rewardedAd.showAd(activity)
    }
}
