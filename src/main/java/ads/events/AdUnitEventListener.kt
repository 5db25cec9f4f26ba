/*
 * Declares callbacks for an ad unit's load, show, reward and close events. Each default body
 * writes one log line prefixed with the oid: warning level for failures, info for rewards and
 * debug otherwise.
 */
package ads.events

import androidx.annotation.CallSuper
import app.ads2.Ad
import app.agent.lazyLogD
import app.agent.lazyLogI
import app.agent.lazyLogW
import com.kk.adpack.config.AdUnit

interface AdUnitEventListener {

    /**
     * CallSuper makes an overriding implementation call this default, so its log line is kept.
     */
    @CallSuper
    fun onAdUnitLoadError(oid: String, adUnit: AdUnit, errorMsg: String) {
        lazyLogW { "$oid onAdUnitLoadError $adUnit $errorMsg" }
    }

    @CallSuper
    fun onAdUnitLoadStarted(oid: String, adUnit: AdUnit) {
        lazyLogD { "$oid onAdUnitLoadStarted $adUnit" }
    }

    @CallSuper
    fun onAdUnitLoaded(loadedAd: Ad) {
        lazyLogD { "${loadedAd.oid} onAdUnitLoaded ${loadedAd.adUnit}" }
    }

    @CallSuper
    fun onAdUnitRewardEarned(
        oid: String,
        adUnit: AdUnit
    ) {
        lazyLogI { "$oid onAdUnitRewardEarned $adUnit" }
    }

    @CallSuper
    fun onAdUnitShowed(
        oid: String,
        adUnit: AdUnit
    ) {
        lazyLogD { "$oid onAdUnitShowed $adUnit" }
    }

    @CallSuper
    fun onAdUnitFailedToShow(
        oid: String,
        adUnit: AdUnit,
        errorMsg: String?
    ) {
        lazyLogW { "$oid onAdUnitFailedToShow $adUnit $errorMsg" }
    }

    @CallSuper
    fun onAdUnitClosed(oid: String, adUnit: AdUnit) {
        lazyLogD { "$oid onAdUnitClosed $adUnit" }
    }
}
