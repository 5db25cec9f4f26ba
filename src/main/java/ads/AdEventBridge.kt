/*
 * Holds one shared ad cache and one optional callback; notifyListener passes the oid and ad to
 * that callback when it is set.
 */
package ads

import com.applovin.mediation.MaxAd
import app.ads.nativead.AdViewHolderProvider

internal object AdEventBridge {
    val adCache = HashMap<String, AdViewHolderProvider>()
    var listener: ((String, MaxAd) -> Unit)? = null

    @JvmStatic
    fun notifyListener(oid: String, ad: MaxAd) {
        listener?.invoke(oid, ad)
    }
}
