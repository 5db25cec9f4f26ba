/*
 * Combines several ad unit ids into one scene that works through them in list order. render, getAd
 * and getAdUnit return the first non-null result, and load stops at the first id whose showAd
 * succeeds. One shared listener is attached to each unit's config; it relays events to the scene
 * callbacks and chains load failures to the next id. render, load and getAdUnit call
 * registerListeners first.
 */
package ad.loader2

import android.app.Activity
import android.view.ViewGroup
import ads.events.AdEventListener
import app.ads2.Ad
import app.ads2.ViewAd
import com.kk.adpack.config.AdUnit
import facade.AdFacade

internal class FallbackAdGroup(oid: String, private val oids: List<String>, private val enabled: Boolean) : AdScene(oid) {

    /**
     * Becomes true on the first registerListeners call and is never reset, so the listener is
     * added to each config only once.
     */
    private var loaded = false

    private val listener = object : AdEventListener {
        override fun onAdEvent(viewAd: ViewAd) { }

        // A failed unit hands over to the next one in the list; the error is reported only after the last.
        override fun onAdLoadError(oid: String, errorMsg: String) {
            val activity = activity
            val index = oids.indexOf(oid)
            // Example: with oids [a, b, c], an error from b (index 1) loads c, while an error from
            // c (index 2) is reported. An id not in the list gives index -1 and loads a. A null
            // activity reports the error at once.
            if (activity != null && index < oids.size - 1) {
                AdFacade.load(activity, oids[index + 1])
            } else {
                onLoadError(errorMsg)
            }
        }

        override fun onRewardEarned(oid: String) = onRewarded()

        override fun onAdClosed(oid: String) = onClosed()

        override fun onAdLoadStarted(oid: String) = onLoadStarted()

        override fun onAdLoaded(oid: String) = onLoaded()

        override fun onAdShowed(oid: String) = onShowed()

        override fun onAdFailedToShow(oid: String, msg: String?) = onFailedToShow(msg)
    }

    override fun render(viewGroup: ViewGroup): ViewAd? {
        registerListeners()
        for (oid in oids) {
            // An id that returns null is skipped, and null comes back only when every id does.
            return AdFacade.render(viewGroup, oid, null, null, true) ?: continue
        }
        return null
    }

    fun registerListeners() {
        if (loaded) return
        loaded = true

        for (oid in oids) {
            AdManager.instance.findConfig(oid)?.addListener(listener)
        }
    }

    override fun load(activity: Activity): Boolean {
        registerListeners()

        // This local shadows the field and only tracks whether some showAd call succeeded;
        // onPrepare runs only in that case.
        var loaded = false
        for (oid in oids) {
            if (AdManager.instance.showAd(activity, oid, null)) {
                loaded = true
                break
            }
        }
        if (loaded) {
            onPrepare(activity)
        }

        return loaded
    }

    // Depending on isEnabledFor(), every unit must be ready or any single one suffices.
    override fun isReady(oid: String): Boolean {
        return if (isEnabledFor()) {
            var loaded = true
            for (id in oids) {
                // Each step overwrites the result, and the loop stops at the first unit that is
                // not ready. A missing config counts as not ready, and an empty list yields true.
                loaded = AdManager.instance.findConfig(id)?.isReady(oid) == true
                if (!loaded) break
            }
            loaded
        } else {
            var anyReady = false
            for (id in oids) {
                anyReady = AdManager.instance.findConfig(id)?.isReady(oid) == true
                if (anyReady) break
            }
            anyReady
        }
    }

    override fun getAd(): Ad? {
        for (oid in oids) {
            return AdManager.instance.findConfig(oid)?.getAd() ?: continue
        }
        return null
    }

    override fun getAds(): List<Ad> {
        val list = ArrayList<Ad>()
        for (oid in oids) {
            // Missing configs add nothing; the result joins each unit's ads in list order.
            val ads = AdManager.instance.findConfig(oid)?.getAds() ?: emptyList()
            if (ads.isNotEmpty()) list.addAll(ads)
        }
        return list
    }

    override fun getAdUnit(activity: Activity): AdUnit? {
        registerListeners()
        for (oid in oids) {
            return AdFacade.show(activity, oid) ?: continue
        }
        return null
    }

    override fun isPlayable(oid: String): Boolean {
        var loaded = false
        for (id in oids) {
            loaded = AdManager.instance.findConfig(id)?.isPlayable(oid) == true
            if (loaded) break
        }
        return loaded
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

}
