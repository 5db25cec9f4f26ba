package loader

import ad.AdLoader
import ad.UnsupportedAdLoader
import adapter.AdAdapter
import ads.events.AdUnitEventListener
import com.kk.adpack.config.AdUnit

/** Makes the loader of an ad unit through the registered network whose name is the unit's source. */
object AdLoaderFactory {

    val items = ArrayList<AdAdapter>()

    fun create(oid: String, adUnit: AdUnit, adUnitListener: AdUnitEventListener): AdLoader {
        val adapter = items.firstOrNull { it.getName().equals(adUnit.source, ignoreCase = true) }
            ?: return UnsupportedAdLoader(adUnit.source, oid, adUnit, adUnitListener)
        return adapter.createAd(oid, adUnit, adUnitListener)
    }
}
