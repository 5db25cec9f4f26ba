/*
 * Adapts a Banner206Binding layout to the NativeAdBinding contract by exposing its ad container,
 * title, body, call-to-action and icon views for binding a native ad. The root and the ad view are
 * both NativeAdView instances taken from the binding.
 */
package ads.nativead

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import nativebinding.NativeAdBinding
import ads.nativelayout.Banner206Binding

class NativeAdViewHolderD(binding: Banner206Binding) : NativeAdBinding {
    private val root: NativeAdView = binding.root
    private val adView: NativeAdView = binding.adView
    private val titleView: AppCompatTextView = binding.titleTV
    private val bodyView: AppCompatTextView = binding.bodyTV
    private val ctaView: AppCompatTextView = binding.ctaTV
    private val iconView: AppCompatImageView = binding.iconIV

    override fun getRoot(): View = root

    override fun getAdView(): NativeAdView = adView

    /**
     * This layout has no media slot, so it always reports null here.
     */
    override fun getMediaView(): MediaView? = null

    override fun getIconView(): ImageView? = iconView

    override fun getTitleView(): TextView? = titleView

    override fun getCtaView(): TextView? = ctaView

    override fun getBodyView(): TextView? = bodyView

    /**
     * Reset and the ad event hooks do nothing because this holder keeps no state of its own to
     * clear or update.
     */
    override fun resetViews() {}

    override fun onAdClicked() {}

    override fun onAdImpression() {}

    override fun onAdRefreshed() {}

}
