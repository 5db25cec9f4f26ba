package nativebinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/** The views of one native banner layout that the ad's assets are bound into. */
interface NativeAdBinding {
    fun getRoot(): View
    fun getAdView(): NativeAdView
    fun getMediaView(): MediaView?
    fun getIconView(): ImageView?
    fun getTitleView(): TextView?
    fun getCtaView(): TextView?
    fun getBodyView(): TextView?
    fun resetViews()
    fun onAdClicked()
    fun onAdImpression()
    fun onAdRefreshed()
}
