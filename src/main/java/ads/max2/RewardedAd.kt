/*
 * Loads a rewarded ad for the unit id through MaxRewardedAd.getInstance with the activity. It
 * reports a RewardedLoadedEvent on success or the error message on failure. Either outcome goes
 * through reportResult or onError, so the unit id is cleared from AdRegistry. The listener is not
 * detached afterwards.
 */
package ads.max2

import ads.events.AdUnitEventListener
import ads.max.MaxRewardedListener
import adrewarded.RewardedLoadedEvent
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxRewardedAd
import com.kk.adpack.config.AdUnit

internal class RewardedAd(oid: String, adUnit: AdUnit, adUnitListener: AdUnitEventListener)
    : BaseAdUnit(oid, adUnit, adUnitListener) {

    override fun loadAd(activity: Activity) {
        val rewardedAd = MaxRewardedAd.getInstance(adUnit.value, activity)


        rewardedAd.setListener(object : MaxRewardedListener(oid) {
            override fun onAdLoaded(ad: MaxAd) {
                super.onAdLoaded(ad)

                reportResult(RewardedLoadedEvent(rewardedAd, oid, adUnit))
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                super.onAdLoadFailed(adUnitId, error)
                onError(error.message  ?:"")
            }
        })

        rewardedAd.loadAd()
    }
}
