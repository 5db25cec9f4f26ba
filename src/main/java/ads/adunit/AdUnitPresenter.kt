package ads.adunit

import ad.loader.AdDisplayHook
import ads.events.AdUnitEventListener
import ads.events.FullScreenAdCallback
import android.app.Activity
import android.view.ViewGroup
import app.ads2.ActivityAd
import app.ads2.ViewAd
import com.kk.adpack.config.AdUnit

/** Shows a loaded MAX unit: a full-screen ad over the activity, a view ad in its container. */
class AdUnitPresenter(
    private val oid: String,
    private val adUnit: AdUnit,
    private val adUnitListener: AdUnitEventListener
) : AdDisplayHook {

    override fun canShow(activity: Activity, ad: ActivityAd): Boolean {
        if (!shownIds.add(adUnit.value)) return false
        ad.show(activity, object : FullScreenAdCallback {
            override fun onAdShowed() = adUnitListener.onAdUnitShowed(oid, adUnit)
            override fun onAdLoaded() {}
            override fun onAdClosed() {
                shownIds.remove(adUnit.value)
                adUnitListener.onAdUnitClosed(oid, adUnit)
            }
            override fun onAdFailedToShow(errorMsg: String) {
                shownIds.remove(adUnit.value)
                adUnitListener.onAdUnitFailedToShow(oid, adUnit, errorMsg)
            }
        })
        return true
    }

    override fun attachAd(adContainer: ViewGroup, ad: ViewAd): ViewAd {
        adContainer.removeAllViews()
        ad.renderInto(adContainer)
        adUnitListener.onAdUnitShowed(oid, adUnit)
        return ad
    }

    companion object {
        /** Units on screen now; they load again once closed. */
        val shownIds = HashSet<String>()
    }
}
