package ad.loader2

import android.app.Activity
import android.view.ViewGroup
import ads.events.AdEventListener
import app.ads2.Ad
import app.ads2.ViewAd

/** An ad position of the config (one oid): its listeners and its cached ads; AdScene and its kinds do the loading. */
abstract class AdSource(@JvmField protected val oid: String) {

    protected val listeners = ArrayList<AdEventListener>()

    val id: String get() = oid

    val key: String get() = oid

    /** Whether the position holds a fullscreen format (chains and shares may only join equal ones). */
    val format: Boolean get() = isEnabled()

    fun getOid(): String = oid

    fun name(): String = oid

    fun addListener(listener: AdEventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    /** Drops a one-shot listener once the event it waited for has come. */
    fun loadNext(listener: AdEventListener) {
        listeners.remove(listener)
    }

    /** A fullscreen ad still has its close to report after it was shown. */
    fun hasNext(): Boolean = isEnabled()

    abstract fun isEnabled(): Boolean

    abstract fun load(activity: Activity): Boolean

    abstract fun show(activity: Activity): Boolean

    abstract fun findView(container: ViewGroup): ViewAd?

    abstract fun getAd(): Ad?

    abstract fun isReady(oid: String): Boolean

    abstract fun isPlayable(oid: String): Boolean

    open fun getAds(): List<Ad> = emptyList()

    fun copyAds(): List<Ad> = ArrayList(getAds())

    open fun addAds(ads: List<Ad>) {}

    open fun clear() {
        listeners.clear()
    }

    /** Drops what waited on the position before a fresh start. */
    fun release() = clear()

    /** Takes over the ads a replaced source of the same oid had cached. */
    fun setAds(ads: List<Ad>) {
        addAds(ads)
    }

    /** Adds the given ads that are not cached yet. */
    fun fillAds(ads: List<Ad>) {
        val cached = getAds()
        addAds(ads.filter { it !in cached })
    }
}
