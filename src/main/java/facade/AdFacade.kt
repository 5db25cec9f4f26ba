package facade

import ad.loader2.AdManager
import ad.loader2.AdScene
import ads.events.AdEventListener
import android.app.Activity
import android.view.ViewGroup
import app.ads2.ViewAd
import com.kk.adpack.config.AdUnit

/** The ad calls of one unit id, on the scenes that [AdManager] holds. */
object AdFacade {

    fun load(activity: Activity, oid: String): Boolean = AdManager.showAd(activity, oid, null)

    fun render(container: ViewGroup, oid: String, listener: AdEventListener?, activity: Activity?, autoPreload: Boolean): ViewAd? =
        AdManager.attachAd(container, oid, listener, activity, autoPreload)

    fun show(activity: Activity, oid: String): AdUnit? = (AdManager.findConfig(oid) as? AdScene)?.getAdUnit(activity)
}
