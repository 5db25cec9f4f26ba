package ads2

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

/** A rewarded placement: loaded ahead; [onRewarded] runs once the user has earned the reward. */
open class RewardedAdLoader(name: String) {

    val oid = name

    var onRewarded: (() -> Unit)? = null

    private var ad: MaxRewardedAd? = null

    fun load(activity: Activity) {
        val current = ad ?: MaxRewardedAd.getInstance(oid, activity).also { ad = it }
        current.setListener(object : MaxRewardedAdListener {
            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                onRewarded?.invoke()
            }

            override fun onAdLoaded(ad: MaxAd) {}
            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        })
        if (!current.isReady) current.loadAd()
    }

    fun isLoaded(): Boolean = ad?.isReady == true

    fun showRewardAd(activity: Activity) = show(activity)

    /** Shows the loaded ad; returns false (and starts a load) when none is ready. */
    fun show(activity: Activity): Boolean {
        val current = ad
        if (current == null || !current.isReady) {
            load(activity)
            return false
        }
        current.showAd(activity)
        return true
    }
}
