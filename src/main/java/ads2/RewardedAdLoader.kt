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

    private val listeners = ArrayList<AdRewardListener>()

    fun addListener(listener: AdRewardListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: AdRewardListener) {
        listeners.remove(listener)
    }

    fun addCallback(listener: AdRewardListener) = addListener(listener)

    fun removeCallback(listener: AdRewardListener) = removeListener(listener)

    private fun each(event: (AdRewardListener) -> Unit) = ArrayList(listeners).forEach(event)

    fun load(activity: Activity) {
        val current = ad ?: MaxRewardedAd.getInstance(oid, activity).also { ad = it }
        current.setListener(object : MaxRewardedAdListener {
            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                onRewarded?.invoke()
                each { it.notifyRewarded(oid) }
            }

            override fun onAdLoaded(ad: MaxAd) = each { it.notifyLoaded(oid) }
            override fun onAdDisplayed(ad: MaxAd) = each { it.onAdShown(oid) }
            override fun onAdHidden(ad: MaxAd) = each { it.notifyClosed(oid) }
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) = each { it.notifyFailed(oid, error.message ?: "") }
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = each { it.notifyFailed(oid, error.message ?: "") }
        })
        if (!current.isReady) current.loadAd()
    }

    fun isLoaded(): Boolean = ad?.isReady == true

    fun isReady(): Boolean = isLoaded()

    fun isAdLoaded(): Boolean = isLoaded()

    fun preload(activity: Activity) = load(activity)

    /** Loads for [activity]; [listener], if given, is told this placement's events from now on. */
    fun load(activity: Activity, listener: AdRewardListener?) {
        listener?.let { addListener(it) }
        load(activity)
    }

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
