/*
 * Loads a native ad into a layout chosen by the ad unit's style. loadAd looks up the options
 * holder for that style in AdEventBridge.adCache. It builds a MaxNativeAdViewBinder from the
 * holder's layout and view ids plus fixed R.id views, and asks a MaxNativeAdLoader to fill a new
 * MaxNativeAdView. NativeAdLoadListener detaches itself on the first callback. It then reports
 * either a NativeAdWrapper holding the view, loader and ad, or an error.
 */
package ads.max2

import ads.AdEventBridge
import ads.events.AdUnitEventListener
import android.app.Activity
import android.util.Log
import app.agent.AgentCore
import app.ads.nativead.NativeAdWrapper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.ikeyboard.theme.zombie.skull.R
import com.kk.adpack.config.AdUnit

internal class NativeAd(oid:String, adUnit:AdUnit, adUnitListener: AdUnitEventListener) :
    BaseAdUnit(oid, adUnit, adUnitListener) {

    override fun loadAd(activity: Activity) {
        val style = adUnit.style
        val adCache = AdEventBridge.adCache

        // unknown styles fall back to the default "200" options
        val holder = if(!adCache.containsKey(style.toString())) adCache["200"] else adCache[style.toString()]

        if (AgentCore.crashReportEnabled) {
            Log.i(AgentCore.logTag, "MAXNativeLoader oid = $oid , adStyle: $style")

        }

        // This is reached only when adCache has neither the style's key nor "200". For example, a
        // style of 7 with no "7" or "200" entry ends here. onError also frees the unit id, so a
        // later show can try again.
        if(holder == null){
            onError("Max: $oid, options must be configured")
            return
        }

        holder.getViewIds().apply {

            val builder = MaxNativeAdViewBinder.Builder(getLayoutId())
                .setTitleTextViewId(R.id.adHeadline)
                .setBodyTextViewId(R.id.adBody)
                .setIconImageViewId(R.id.adIcon)
                .setMediaContentViewGroupId(getCallToActionId())
                .setCallToActionButtonId(R.id.adCta)
                .setAdvertiserTextViewId(-1)
                .setOptionsContentViewGroupId(-1)


            hideOptions()
            hideBody()
            hideStar()
            hideIcon()
            hideTitle()
            hideMedia()

            val adView = MaxNativeAdView(builder.build(), activity.applicationContext)
            val nativeAdLoader = MaxNativeAdLoader(adUnit.value, activity.applicationContext)

            // The this@NativeAd label is needed because inside apply, this refers to the view ids
            // object.
            nativeAdLoader.setNativeAdListener(NativeAdLoadListener(nativeAdLoader, this@NativeAd))


            nativeAdLoader.loadAd(adView)
        }

    }

    class NativeAdLoadListener constructor(private val loader:MaxNativeAdLoader, private val nativeAd:NativeAd) :
        MaxNativeAdListener(){


        override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
            loader.setNativeAdListener(null)
            // A load callback can carry a null view. That case becomes an error, so reportResult
            // only ever receives a real view.
            if (nativeAdView != null) {
                nativeAd.reportResult(NativeAdWrapper(nativeAdView, loader, ad, nativeAd.oid,nativeAd.adUnit))
            } else {
                nativeAd.onError("nativeAdView returned from AppLovin is null!")
            }
        }

        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            loader.setNativeAdListener(null)
            nativeAd.onError(error.message ?:"")
        }


    }

}
