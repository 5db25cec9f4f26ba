/*
 * Adapts the NativeAdBindingAlpha layout binding to NativeAdBinding by exposing its root and ad
 * views under the interface's property names.
 */
package ads.nativead

import android.view.View
import com.google.android.gms.ads.nativead.MediaView
import ads.nativelayout.NativeAdBindingAlpha
import adbinding.NativeAdBinding

class MediaNativeAdBindingCompact(binding: NativeAdBindingAlpha) : NativeAdBinding {

    private val rootView = binding.root
    override fun getRoot(): View = rootView

    override val adView = binding.nativeAdContainer
    /**
     * The explicit type requires mediaContainer to be a MediaView, or this will not compile.
     */
    override val mediaView: MediaView = binding.mediaContainer
    /**
     * The headline, call-to-action and icon views are renamed here to the interface's title, cta
     * and icon names.
     */
    override val titleView = binding.headlineText
    override val bodyView = binding.bodyText
    override val ctaView = binding.callToActionText
    override val iconView = binding.iconImage


    override fun onAdImpression() {

    }

    override fun onAdClicked() {

    }

    override fun onAdRefreshed() {

    }

    override fun resetViews() {

    }
}
