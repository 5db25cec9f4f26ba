/*
 * Wraps a Google Mobile Ads AdView as a ViewAd that can be shown inside a caller's container and
 * freed later. renderInto detaches the view from any earlier parent before attaching it.
 * acceptDelegate only records an id, and releaseResources destroys the AdView, so no render should
 * follow it.
 */
package app.ad.admob

import android.view.View
import android.view.ViewGroup
import app.ads2.ViewAd
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.kk.adpack.config.AdUnit

class AdmobAdContent(private val adView: AdView, oid: String, adUnit: AdUnit) :
    ViewAd(oid, adUnit) {

    private var delegateOid: String? = null

    override fun renderInto(parent: ViewGroup) {
        parent.removeAllViews()
        // An Android View can have only one parent, so addView would throw if the AdView were
        // still attached to an earlier container.
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        adView.onPaidEventListener = OnPaidEventListener { }
        parent.addView(adView)
        adView.visibility = View.VISIBLE
        parent.visibility = View.VISIBLE
    }

    override fun acceptDelegate(delegateOid: String) {
        this.delegateOid = delegateOid
    }

    override fun releaseResources() {
        adView.destroy()
    }

    override fun toString(): String {
        return "AdView-Admob: , ${super.toString()}"
    }
}
