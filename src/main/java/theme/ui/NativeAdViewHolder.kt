/*
 * Row holder for native ads. The factory inflates native_ad_item, requires an AdContainerView
 * child and wraps both in AdFrameBinding2. bind renders the ad held by a NativeAdItem and shows
 * the container only when an ad exists and the item reports hasShow. bindAd renders a ViewAd
 * directly after passing the container to helper calls.
 */
package theme.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads2.ViewAd
import com.android.billingclient.api.y_2
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.NativeAdItem
import com.bralerix.plugin.ad.AdContainerView
import ui.binding.AdFrameBinding2

class NativeAdViewHolder(val binding: AdFrameBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        val factory = Factory()
    }

    class Factory {
        fun createFromParent(parent: ViewGroup): NativeAdViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return create(layoutInflater, parent)
        }

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): NativeAdViewHolder {
            val view = layoutInflater.inflate(R.layout.native_ad_item, parent, false)
            val adContainer = ViewBindings.findChildViewById<AdContainerView>(view, R.id.adContainer)
            // Fails with the resource name, so a layout without adContainer breaks when the holder
            // is created.
            if (adContainer == null) {
                val resourceName = view.resources.getResourceName(R.id.adContainer)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val binding = AdFrameBinding2(view as FrameLayout, adContainer)
            return NativeAdViewHolder(binding)
        }
    }

    fun bind(data: NativeAdItem) {
        val ad = data.ad
        // A null ad only hides the container; otherwise the ad is rendered first and visibility
        // then follows hasShow.
        val hasShow = if (ad != null) {
            ad.renderInto(binding.adContainer)
            data.hasShow
        } else {
            false
        }
        // GONE, so a row without a shown ad takes no space.
        binding.adContainer.visibility = if (hasShow) View.VISIBLE else View.GONE
    }

    fun bindAd(data: ViewAd?) {
        // This helper runs on every call, even for null data; the second helper and rendering run
        // only for a non-null ad.
        y_2.t(binding.adContainer)
        data?.let {
            y_2.K(binding.adContainer)
            it.renderInto(binding.adContainer)
        }
    }
}
