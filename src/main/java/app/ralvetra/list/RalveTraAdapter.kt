/*
 * Feeds a RecyclerView from a mutable list of Item entries that mixes theme thumbnails, native
 * ads, a loading row and ad placeholders. Each entry's layout resource ID also serves as its view
 * type, so getItemViewType and onCreateViewHolder must map the same IDs to the same holder kinds.
 * Binding loads theme thumbnails with Glide, forwards clicks to the constructor callback, and asks
 * pageListener for an ad when a native ad entry has none yet. Callers fill items directly and must
 * notify the adapter themselves, because nothing here issues change notifications.
 */
package app.ralvetra.list

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.impl.o_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.binding.RelativeImageBinding
import app.callback.AdItemListener
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.pack.RalveTraItem
import theme.ui.AdPlaceholderViewHolder
import theme.ui.NativeAdViewHolder
import theme.ui.ProgressViewHolder

class RalveTraAdapter(val onThemeClick: (RalveTraItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When null, empty native ad slots are still bound but no ad is requested for them.
     */
    var pageListener: AdItemListener? = null

    /**
     * Backing list read by position; changing it without a matching notify call leaves the
     * displayed rows out of sync.
     */
    val items = ArrayList<Item>()

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position yields null and falls through to the placeholder layout, as
        // does any unrecognized Item subtype.
        return when (val item = items.getOrNull(position)) {
            is LoadingViewItem -> R.layout.loading_item
            is RalveTraItem -> R.layout.theme_list_item
            is NativeAdItem -> R.layout.native_ad_item
            else -> R.layout.ad_placeholder_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position)
        when {
            item is RalveTraItem -> {
                // Soft cast: if the holder is another type, the image load is skipped but the
                // click listener below is still set.
                val themeHolder = holder as? RalveTraViewHolder
                if (themeHolder != null) {
                    Glide
                        .with(themeHolder.binding.ivImage)
                        .load(item.thumbUrl)
                        .placeholder(R.color.bg_ralvetra_list_item)
                        .into(themeHolder.binding.ivImage)
                }
                // Reassigned on every bind, so a recycled row calls back with the item now at its
                // position.
                holder.itemView.setOnClickListener { onThemeClick(item) }
            }
            item is NativeAdItem -> {
                val nativeHolder = holder as? NativeAdViewHolder
                nativeHolder?.bindAd(item.ad)
                // Fires each time an empty slot is bound, so scrolling back may repeat the request
                // until the item's ad is filled.
                if (item.ad == null) {
                    pageListener?.onAdNeeded(position)
                }
            }
            item is LoadingViewItem -> {
                val progressHolder = holder as? ProgressViewHolder
                if (progressHolder != null) {
                    // Visibility follows the item's isLoading flag, so rebinding after the flag
                    // changes shows or hides the spinner.
                    progressHolder.setVisible(item.isLoading)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.loading_item -> ProgressViewHolder.factory.createFromParent(parent)
            R.layout.native_ad_item -> NativeAdViewHolder.factory.createFromParent(parent)
            R.layout.theme_list_item -> {
                val view = o_2.c(parent, R.layout.theme_list_item, parent, false)
                val previewIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.previewIV)
                // Fails at creation with the missing view's resource name rather than building a
                // holder without an image view.
                if (previewIV == null) {
                    val resourceName = view.resources.getResourceName(R.id.previewIV)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // The root is cast to RelativeLayout, so the theme_list_item root must be one or
                // this throws.
                RalveTraViewHolder(RelativeImageBinding(view as RelativeLayout, previewIV))
            }
            else -> AdPlaceholderViewHolder.factory.createFromParent(parent)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
