package ads

import ad.loader2.AdManager as AdScenes
import ad.loader2.AdScene
import ads.events.AdEventListener
import android.app.Activity
import app.ads2.ViewAd

/** A native placement of the ad engine ([oid]'s scene): loads ahead and hands out its loaded ads. */
open class NativeAdLoader(val oid: String) {

    fun addListener(listener: AdEventListener) {
        AdScenes.findConfig(oid)?.addListener(listener)
    }

    fun removeListener(listener: AdEventListener) {
        AdScenes.findConfig(oid)?.loadNext(listener)
    }

    fun load(activity: Activity, listener: AdEventListener?) {
        val scene = AdScenes.findConfig(oid) ?: return
        listener?.let { scene.addListener(it) }
        scene.load(activity)
    }

    fun preload(activity: Activity) = load(activity, null)

    /** A loaded ad taken out of the cache, or null when none is ready. */
    fun pollAd(): ViewAd? = (AdScenes.findConfig(oid) as? AdScene)?.pollAd() as? ViewAd

    companion object {
        /** The wallpaper list's native ads. */
        val instance = NativeAdLoader("wp_feed_na")
    }
}

/** The wallpaper detail page's native ad, as its view model reaches it. */
object AdManager {
    fun getNativeAd(): ViewAd? = DetailNativeAd.pollAd()

    fun unregister(listener: AdEventListener) = DetailNativeAd.removeListener(listener)
}
