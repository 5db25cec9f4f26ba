package ads2

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import ad.loader2.AdManager as AdScenes
import ads.events.AdEventListener
import facade.AdFacade

/** An interstitial placement: loaded ahead, shown once over the activity, then loaded again. */
open class InterstitialAdLoader(name: String) {

    val oid = name

    private var ad: MaxInterstitialAd? = null

    fun load(activity: Activity) {
        // a position of the ad config loads and shows through the ad engine
        if (AdScenes.findConfig(oid) != null) { AdScenes.showAd(activity, oid, null); return }
        if (ad != null) return
        ad = MaxInterstitialAd(oid, activity).also {
            it.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {}
                override fun onAdDisplayed(ad: MaxAd) {}
                override fun onAdHidden(ad: MaxAd) {}
                override fun onAdClicked(ad: MaxAd) {}
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    this@InterstitialAdLoader.ad = null
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
            })
            it.loadAd()
        }
    }

    fun isLoaded(): Boolean = ad?.isReady == true

    fun prepare(activity: Activity) = load(activity)

    fun preload(activity: Activity) = load(activity)

    fun trigger(activity: Activity) = show(activity)

    fun enter(activity: Activity) = show(activity)

    fun loadAd(activity: Activity) = load(activity)

    /** Prepares the ad for [activity] (the page is shown again). */
    fun attach(activity: Activity) = load(activity)

    /** Loads for [activity]; [listener], if given, is told the engine's events of this placement. */
    fun load(activity: Activity, listener: AdEventListener?) {
        listener?.let { AdScenes.findConfig(oid)?.addListener(it) }
        load(activity)
    }

    /** Shown as the page opens. */
    fun setup(activity: Activity) = show(activity)

    /** Shown as the page closes. */
    fun onExit(activity: Activity) = show(activity)

    fun record(activity: Activity) = show(activity)

    /** Shows the loaded ad; returns false (and starts a load) when none is ready. */
    fun show(activity: Activity): Boolean {
        if (AdScenes.findConfig(oid) != null && AdFacade.show(activity, oid) != null) return true
        val current = ad
        if (current == null || !current.isReady) {
            load(activity)
            return false
        }
        ad = null
        current.showAd(activity)
        return true
    }
}
