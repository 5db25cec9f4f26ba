/*
 * Adapts the MediaNativeAdLayoutAlt layout binding to NativeAdBinding, so code written against
 * that interface reaches this layout's root, ad container, media, title, body, call-to-action and
 * icon views.
 */
package ads.nativead

import android.view.View
import com.google.android.gms.ads.nativead.MediaView
import ads.nativelayout.MediaNativeAdLayoutAlt
import adbinding.NativeAdBinding

class MediaNativeAdBindingAlt(binding: MediaNativeAdLayoutAlt) : NativeAdBinding {

    /**
     * Read once at construction; getRoot returns this same view on every call.
     */
    private val rootView = binding.root
    override fun getRoot(): View = rootView

    override val adView = binding.adView
    override val mediaView: MediaView = binding.mediaContent
    override val titleView = binding.titleTV
    override val bodyView = binding.bodyTV
    override val ctaView = binding.ctaTV
    override val iconView = binding.iconIV


    override fun onAdImpression() {

    }

    override fun onAdClicked() {

    }

    override fun onAdRefreshed() {

    }

    override fun resetViews() {

    }
}
