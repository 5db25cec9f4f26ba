package adapter

import ad.AdLoader
import ad.loader.AdDisplayHook
import ads.events.AdUnitEventListener
import com.kk.adpack.config.AdUnit

/** One ad network: makes the loader for an ad unit of its source, and the hook that shows its ads. */
interface AdAdapter {
    fun getName(): String

    fun createAdLoader(oid: String, adUnit: AdUnit, adUnitListener: AdUnitEventListener): AdDisplayHook?

    fun createAd(oid: String, adUnit: AdUnit, adUnitListener: AdUnitEventListener): AdLoader
}
