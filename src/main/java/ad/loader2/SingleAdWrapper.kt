/*
 * Wraps one AdSource as a scene. Loading, readiness, ad lists and playability pass straight to the
 * delegate, which gets this wrapper as its listener at construction. To render or show, the
 * wrapper takes the scene's viewAd or activityAd and looks up a display hook for its unit. It then
 * hands the ad to that hook used as an AdPresenter; with no hook nothing is shown. Load events
 * from the plain listener and show, reward, close and show-failure events from the unit listener
 * are relayed to the scene callbacks. After a show or close the scene refills by loading again.
 */
package ad.loader2

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import androidx.annotation.CallSuper
import ads.events.AdEventListener
import ads.events.AdUnitEventListener
import app.ads2.Ad
import app.ads2.ViewAd
import app.agent.AgentCore
import com.kk.adpack.config.AdUnit
import app.ads.timing.ShowTimingAdapter as AdPresenter

internal class SingleAdWrapper(oid: String, private val delegate: AdSource, private val enabled: Boolean) : AdScene(oid), AdEventListener, AdUnitEventListener {

    init {
        // Registering in init means the delegate's events reach this wrapper from construction on.
        delegate.addListener(this)
    }

    override fun render(viewGroup: ViewGroup): ViewAd? {
        val ad = viewAd
        if (ad != null) {
            // A missing display hook ends render with null even though an ad is present.
            val timer = findDisplayHook(oid, ad.adUnit, this) ?: return null
            if (AgentCore.crashReportEnabled) {
                Log.d(AgentCore.logTag, "$oid show ad from ${delegate.name()}")
            }
            // The hook, used as an AdPresenter, places the ad into viewGroup, and its returned
            // ViewAd becomes the result.
            return (timer as AdPresenter).attachAd(viewGroup, ad)
        }
        return null
    }

    fun refill() {
        // Refill needs the activity stored on the scene; without one it does nothing.
        val activity = activity ?: return
        if (AgentCore.crashReportEnabled) {
            Log.d(AgentCore.logTag, "$oid --- refill scene ---")
        }
        load(activity)
    }

    override fun load(activity: Activity): Boolean {
        if (AgentCore.crashReportEnabled) {
            Log.d(AgentCore.logTag, "$oid load delegating to ${delegate.name()}")
        }
        return delegate.load(activity)
    }

    override fun getAd(): Ad? {
        val ad = delegate.getAd() ?: return null
        // The ad receives this scene's oid through acceptDelegate before it is handed out.
        ad.acceptDelegate(oid)
        return ad
    }

    override fun getAdUnit(activity: Activity): AdUnit? {
        val ad = activityAd
        if (ad != null) {
            val timer = findDisplayHook(oid, ad.adUnit, this) ?: return null
            // onPrepare gets the activity before canShow starts the show. The unit returned below
            // is ad.adUnit whatever canShow returns.
            onPrepare(activity)
            if (AgentCore.crashReportEnabled) {
                Log.d(AgentCore.logTag, "$oid show ad from ${delegate.name()}")
            }
            (timer as AdPresenter).canShow(activity, ad)
            return ad.adUnit
        }
        return null
    }

    override fun isReady(oid: String): Boolean {
        return delegate.isReady(oid)
    }

    override fun getAds(): List<Ad> {
        return delegate.getAds()
    }

    override fun isPlayable(oid: String): Boolean {
        return delegate.isPlayable(oid)
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Show, reward, close and show-failure events are left empty here because the
     * AdUnitEventListener overrides below relay them instead.
     */
    override fun onAdEvent(viewAd: ViewAd) { }

    override fun onAdLoadError(oid: String, errorMsg: String) {
        onLoadError(errorMsg)
    }

    override fun onRewardEarned(oid: String) { }

    override fun onAdClosed(oid: String) { }

    override fun onAdLoadStarted(oid: String) {
        onLoadStarted()
    }

    override fun onAdLoaded(oid: String) {
        onLoaded()
    }

    override fun onAdShowed(oid: String) { }

    override fun onAdFailedToShow(oid: String, msg: String?) { }

    override fun onAdUnitShowed(oid: String, adUnit: AdUnit) {
        super.onAdUnitShowed(oid, adUnit)
        // Refilling right after a show starts loading the next ad, so the scene can have one ready
        // again; closing refills too.
        onShowed()
        refill()
    }

    override fun onAdUnitRewardEarned(oid: String, adUnit: AdUnit) {
        super.onAdUnitRewardEarned(oid, adUnit)
        onRewarded()
    }

    override fun onAdUnitClosed(oid: String, adUnit: AdUnit) {
        super.onAdUnitClosed(oid, adUnit)
        onClosed()
        refill()
    }

    override fun onAdUnitFailedToShow(oid: String, adUnit: AdUnit, errorMsg: String?) {
        super.onAdUnitFailedToShow(oid, adUnit, errorMsg)
        onFailedToShow(errorMsg)
    }

    @CallSuper
    override fun onAdUnitLoadStarted(oid: String, adUnit: AdUnit) {
        super.onAdUnitLoadStarted(oid, adUnit)
    }

    @CallSuper
    override fun onAdUnitLoaded(ad: Ad) {
        super.onAdUnitLoaded(ad)
    }

    @CallSuper
    override fun onAdUnitLoadError(oid: String, adUnit: AdUnit, errorMsg: String) {
        super.onAdUnitLoadError(oid, adUnit, errorMsg)
    }

}
