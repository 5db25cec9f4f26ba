/*
 * Base loader that turns loader events into AdUnitEventListener calls. show reports a load start,
 * onError reports a failure to show, and reportResult reports a loaded ad.
 */
package ad

import android.app.Activity
import androidx.annotation.CallSuper
import com.kk.adpack.config.AdUnit
import ads.events.AdUnitEventListener
import app.ads2.Ad

abstract class BaseAdLoader(
    oid: String, adUnit: AdUnit, protected val adUnitListener: AdUnitEventListener
) : AdLoader {

    final override val oid = oid
    final override val adUnit = adUnit

    /**
     * Subclasses that override show must call super, or the load-start event is never reported.
     */
    @CallSuper
    override fun show(activity: Activity) {
        adUnitListener.onAdUnitLoadStarted(oid, adUnit)
    }

    @CallSuper
    open fun onError(errorMsg: String) {
        adUnitListener.onAdUnitFailedToShow(oid, adUnit, errorMsg)
    }

    @CallSuper
    open fun reportResult(ad: Ad) {
        adUnitListener.onAdUnitLoaded(ad)
    }
}
