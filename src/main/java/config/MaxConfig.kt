package config

import app.ads.nativead.AdViewHolderProvider
import com.applovin.mediation.MaxAd

/** Set-up of the MAX adapter: native layouts by style, and who hears of paid ad revenue. */
class MaxConfig(
    val adCache: Map<String, AdViewHolderProvider>? = null,
    val listener: ((String, MaxAd) -> Unit)? = null
)
