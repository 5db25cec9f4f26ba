/*
 * Wraps an AppLovin MaxAdView as a ViewAd so the same banner can be placed into any container.
 * renderInto detaches the view from its old parent, attaches a revenue listener, sizes it, shows
 * it and starts auto refresh. releaseResources destroys the view, so it should not be rendered
 * again afterwards.
 */
package adbanner

import android.view.View
import android.view.ViewGroup
import app.ads2.ViewAd
import app.dispatch2.ResultDispatcher
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.kk.adpack.config.AdUnit

class MaxAdViewWrapper(
    val adView: MaxAdView,
    oid: String,
    adUnit: AdUnit
) : ViewAd(oid, adUnit) {
    @JvmField
    var delegateOid: String? = null

    override fun renderInto(parent: ViewGroup) {
        // A View can have only one parent, so it is removed from any previous container; otherwise
        // addView below would throw IllegalStateException.
        parent.removeAllViews()
        val p = adView.parent
        if (p != null && p is ViewGroup) {
            p.removeView(adView)
        }
        adView.setRevenueListener(ResultDispatcher(this, 10))
        parent.visibility = View.VISIBLE
        // Format 7 gets a fixed 300x250 dp box; every other format is full width and 50 dp tall.
        adView.layoutParams = if (this.adUnit.format == 7) {
            ViewGroup.LayoutParams(
                AppLovinSdkUtils.dpToPx(
                    parent.context,
                    300
                ), AppLovinSdkUtils.dpToPx(parent.context, 250)
            )
        } else {
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppLovinSdkUtils.dpToPx(parent.context, 50)
            )
        }
        parent.addView(adView)
        adView.visibility = View.VISIBLE
        adView.startAutoRefresh()
    }

    override fun acceptDelegate(delegateOid: String) {
        // Only stored here; nothing in this class reads it.
        this.delegateOid = delegateOid
    }

    override fun releaseResources() {
        adView.destroy()
    }
}
