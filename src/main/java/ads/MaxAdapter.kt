/*
 * Adapts MAX ads to the AdAdapter interface. Construction copies the config's cache and listener
 * into the shared AdEventBridge. The two factory methods then pick an implementation from the
 * unit's integer format code: createAdLoader returns null for unsupported formats, while createAd
 * falls back to an unsupported loader.
 */
package ads

import adapter.AdAdapter
import com.kk.adpack.config.AdUnit
import config.MaxConfig
import ad.loader.AdDisplayHook
import ads.events.AdUnitEventListener
import ad.AdLoader
import ad.UnsupportedAdLoader
import ads.max2.BannerAd
import ads.max2.InterstitialAd2
import ads.max2.MrecAd
import ads.max2.NativeAd
import ads.max2.RewardedAd
import ads.adunit.AdUnitPresenter

class MaxAdapter(config: MaxConfig) : AdAdapter {

    private val adapterName = "MAX"

    /**
     * Replaces the whole shared cache only when the config supplies one; a null cache or listener
     * keeps the earlier bridge state, so the last adapter built with values wins.
     */
    init {
        val adCache = config.adCache
        if (adCache != null) {
            AdEventBridge.adCache.clear()
            AdEventBridge.adCache.putAll(adCache)
        }
        val listener = config.listener
        if (listener != null) {
            AdEventBridge.listener = listener
        }
    }

    override fun getName(): String = adapterName

    override fun createAdLoader(oid: String, adUnit: AdUnit, adUnitListener: AdUnitEventListener): AdDisplayHook? {
        // Format codes outside supportedFormats get no presenter; format 2, for example, returns
        // null.
        if (adUnit.format !in supportedFormats) {
            return null
        }
        return AdUnitPresenter(oid, adUnit, adUnitListener)
    }

    override fun createAd(oid: String, adUnit: AdUnit, adUnitListener: AdUnitEventListener): AdLoader {
        // Codes 0, 1, 4, 6 and 7 map to concrete ads; any other code, such as 3, gets a loader
        // that reports this adapter's name.
        return when (adUnit.format) {
            0 -> BannerAd(oid, adUnit, adUnitListener)

            1 -> MrecAd(oid, adUnit, adUnitListener)

            4 -> InterstitialAd2(oid, adUnit, adUnitListener)

            6 -> RewardedAd(oid, adUnit, adUnitListener)

            7 -> NativeAd(oid, adUnit, adUnitListener)

            else -> UnsupportedAdLoader(adapterName, oid, adUnit, adUnitListener)
        }
    }

    companion object {
        /**
         * Holds the same five codes that createAd handles with concrete ads.
         */
        private val supportedFormats = listOf(0, 1, 4, 6, 7)
    }
}
