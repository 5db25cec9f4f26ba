package ads2

import android.app.Activity
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import ad.loader2.AdManager as AdScenes
import ad.loader2.AdScene
import ads.events.AdEventListener
import app.ads2.ViewAd

/** A native or banner placement: its ad view is loaded ahead and put into the host's container. */
open class AdLoader(adEntry: String) {

    val oid = adEntry

    private var adView: MaxAdView? = null

    private var loaded = false

    fun load(activity: Activity) {
        if (adView != null) return
        loaded = false
        adView = MaxAdView(oid, activity).also { view ->
            view.setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    loaded = true
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    adView = null
                }

                override fun onAdDisplayed(ad: MaxAd) {}
                override fun onAdHidden(ad: MaxAd) {}
                override fun onAdClicked(ad: MaxAd) {}
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
                override fun onAdExpanded(ad: MaxAd) {}
                override fun onAdCollapsed(ad: MaxAd) {}
            })
            view.loadAd()
        }
    }

    fun isLoaded(): Boolean = loaded

    /** Puts the loaded ad into [container]; without one it starts loading for the next time. */
    fun show(container: ViewGroup, activity: Activity) = show(activity, container)

    fun loadAd(container: ViewGroup, activity: Activity) = show(activity, container)

    fun showAd(container: ViewGroup, activity: Activity) = show(activity, container)

    fun loadInto(container: ViewGroup, activity: Activity) = show(activity, container)

    fun attach(container: ViewGroup, activity: Activity) = show(activity, container)

    fun showBanner(container: ViewGroup, activity: Activity) = show(activity, container)

    fun showIn(container: ViewGroup, activity: Activity) = show(activity, container)

    fun load(container: ViewGroup, activity: Activity) = show(activity, container)

    fun loadAd(activity: Activity) = load(activity)

    /** Prepares the ad for [activity] (the page is shown again). */
    fun attach(activity: Activity) = load(activity)

    /** Prepares the ad shown after an apply action, for [activity]; [listener] as in [load]. */
    fun apply(activity: Activity, listener: AdEventListener?) = load(activity, listener)

    /** Loads for [activity]; [listener], if given, is told the engine's events of this placement. */
    fun load(activity: Activity, listener: AdEventListener?) {
        listener?.let { addListener(it) }
        load(activity)
    }

    /** This placement, as pages reach it through its unit. */
    val adUnit: AdLoader
        get() = this

    /** Drops the ad made ready (the user no longer sees ads). */
    fun handOver() {
        adView = null
        loaded = false
    }

    fun addListener(listener: AdEventListener) {
        AdScenes.findConfig(oid)?.addListener(listener)
    }

    fun removeListener(listener: AdEventListener) {
        AdScenes.findConfig(oid)?.loadNext(listener)
    }

    /** A loaded native ad of the ad engine's scene for this placement, taken out of its cache. */
    fun nextAd(): ViewAd? = (AdScenes.findConfig(oid) as? AdScene)?.pollAd() as? ViewAd

    fun getNativeAd(): ViewAd? = nextAd()

    fun getAd(): ViewAd? = nextAd()

    fun fetchAd(): ViewAd? = nextAd()

    /** Whether the ad engine holds a loaded ad for this placement. */
    fun isAvailable(): Boolean = AdScenes.findConfig(oid)?.isReady(oid) == true

    fun showInContainer(container: ViewGroup, activity: Activity) = show(activity, container)

    fun attachTo(container: ViewGroup, activity: Activity) = show(activity, container)

    fun preload(activity: Activity) = load(activity)

    fun prepare(activity: Activity?, container: ViewGroup?) = show(activity, container)

    /** As show(container, activity); without a container the ad is only made ready for [activity]. */
    fun show(activity: Activity?, container: ViewGroup?) {
        if (activity == null) return
        val view = adView
        if (view == null || !loaded || container == null) {
            load(activity)
            return
        }
        adView = null
        loaded = false
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
    }
}
