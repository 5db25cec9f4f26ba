/*
 * Shows an AppLovin native ad that has already been loaded inside a host container. acceptDelegate
 * stores another oid, and renderInto then uses it in place of the wrapper's own oid when it
 * reports revenue. releaseResources destroys the ad through the loader that produced it.
 */
package app.ads.nativead

import ads.AdEventBridge
import android.view.View
import android.view.ViewGroup
import app.ads2.ViewAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.kk.adpack.config.AdUnit

/**
 * 【功能】AppLovin 原生广告封装，基于 ViewAd
 * 【流程】
 *   1. 可通过 acceptDelegate 设置代理 oid，渲染时优先使用，否则使用自身 oid
 *   2. 渲染时把广告视图从原父容器移除后附到宿主容器中，并设置收益回调
 *   3. 释放时销毁广告
 */
class NativeAdWrapper(
    val nativeAdView: MaxNativeAdView,
    val nativeAdLoader: MaxNativeAdLoader,
    val ad: MaxAd,
    oid: String,
    adUnit: AdUnit,
) : ViewAd(oid, adUnit) {
    var delegateOid: String? = null

    override fun releaseResources() {
        nativeAdLoader.destroy(ad)
    }

    override fun acceptDelegate(delegateOid: String) {
        this.delegateOid = delegateOid
    }

    override fun renderInto(parent: ViewGroup) {
        // The delegate is read only here, so acceptDelegate must run before renderInto to change
        // which oid receives revenue events.
        val adOid = delegateOid ?: oid
        parent.removeAllViews()

        // 如果之前有父容器，先移除
        val nativeParent = nativeAdView.parent
        // A view can have only one parent, and addView throws if the ad view is still attached to
        // an earlier container.
        if (nativeParent is ViewGroup) {
            nativeParent.removeView(nativeAdView)
        }

        // 设置收益回调
        nativeAdLoader.setRevenueListener {
            AdEventBridge.notifyListener(adOid, it)
        }

        // 添加到父容器
        parent.addView(nativeAdView)

        // 显示
        nativeAdView.visibility = View.VISIBLE
        parent.visibility = View.VISIBLE
    }
}
