package adbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/** The views of one native ad layout that the ad's assets are bound into. */
interface NativeAdBinding {
    fun getRoot(): View
    val adView: NativeAdView
    val mediaView: MediaView?
    val titleView: TextView?
    val bodyView: TextView?
    val ctaView: TextView?
    val iconView: ImageView?
    fun onAdImpression()
    fun onAdClicked()
    fun onAdRefreshed()
    fun resetViews()
}
