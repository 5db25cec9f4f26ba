/*
 * Feeds a RecyclerView list that mixes theme page entries, native ads and ad placeholders. Each
 * item's class picks a layout resource id, which serves as the view type. That id then picks the
 * matching view holder, and binding pairs each holder with its item. Clicks on theme entries are
 * passed out through a listener the caller sets.
 */
package jo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.Item
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.ThemePageItem
import ui.binding.MoreAppsItemBinding
import theme.ui.AdPlaceholderViewHolder
import theme.ui.NativeAdViewHolder
import feed.ThemePageViewHolder

class ThemePageAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly, and the adapter holds nothing else, so they must notify the
     * adapter themselves after changing it.
     */
    val items = ArrayList<Item>()

    var itemClickListener: ((ThemePageItem) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        val item: Item = items[position]
        // Any item that is neither a NativeAdItem nor a ThemePageItem gets the placeholder layout.
        return when (item) {
            is NativeAdItem -> R.layout.native_ad_item
            is ThemePageItem -> R.layout.more_apps_item_no_title
            else -> R.layout.ad_placeholder_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are the same layout ids returned by getItemViewType, so the two methods must
        // stay in step.
        return when (viewType) {
            R.layout.native_ad_item ->
                NativeAdViewHolder.factory.createFromParent(parent)
            R.layout.more_apps_item_no_title -> {
                val moreAppsItemBinding = MoreAppsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                // The listener is read at click time, so one assigned after the holder is created
                // still works; while it is null, clicks do nothing.
                ThemePageViewHolder(moreAppsItemBinding) {
                    itemClickListener?.invoke(it)
                }
            }

            else -> AdPlaceholderViewHolder.factory.createFromParent(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Placeholder holders and any mismatched holder and item pairs are left unbound.
        if (holder is ThemePageViewHolder && item is ThemePageItem) {
            holder.bind(item)
        } else if (holder is NativeAdViewHolder && item is NativeAdItem) {
            holder.bindAd(item.ad)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
