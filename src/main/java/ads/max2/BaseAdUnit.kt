/*
 * Shared base for the MAX ad loaders. show checks its preconditions, marks the ad unit id as
 * loading in AdRegistry and then calls the subclass's loadAd. Each subclass must end a load with
 * reportResult or onError, because both remove the id again. An id left in the set makes every
 * later show fail with "Ad already loading".
 */
package ads.max2

import ad.BaseAdLoader
import ads.adunit.AdUnitPresenter
import ads.events.AdUnitEventListener
import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ads2.Ad
import com.applovin.sdk.AppLovinSdk
import com.kk.adpack.config.AdUnit

internal abstract class BaseAdUnit(oid: String, adUnit: AdUnit, adUnitListener: AdUnitEventListener)
    : BaseAdLoader(oid, adUnit, adUnitListener) {

    final override fun show(activity: Activity) {
        super.show(activity)
        var shouldReturn = false

        // A failed check posts onError to the main looper, so the error arrives after show has
        // returned, and this call never adds the id.
        if (!AppLovinSdk.getInstance(activity.applicationContext).isInitialized) {
            mainHandler.post { onError("Max SKD must be initialized before displaying ads") }
            shouldReturn = true
        } else if (AdRegistry.loadingOids.contains(adUnit.value)) {
            mainHandler.post { onError("Ad already loading") }
            shouldReturn = true
        } else if (AdUnitPresenter.shownIds.contains(adUnit.value)) {
            mainHandler.post { onError("Ad already displayed") }
            shouldReturn = true
        }

        if (shouldReturn) {
            return
        }

        AdRegistry.loadingOids.add(adUnit.value)
        loadAd(activity)

    }

    abstract fun loadAd(activity: Activity)

    final override fun onError(errorMsg: String) {
        super.onError(errorMsg)
        AdRegistry.loadingOids.remove(adUnit.value)
    }

    final override fun reportResult(ad: Ad) {
        adUnitListener.onAdUnitLoaded(ad)
        AdRegistry.loadingOids.remove(adUnit.value)
    }

    companion object {
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())
    }

}
