/*
 * Renders a fixed list of Item objects as a RecyclerView feed of titles, wallpaper cards, native
 * ads, loading rows and an apply-success row. getItemViewType maps each item's class to a layout
 * resource id, onCreateViewHolder maps that same id back to a holder factory, and onBindViewHolder
 * binds only when the item and holder classes match. The three when blocks must stay in step: a
 * new item kind needs its layout id in each of them, or it falls through to the ad placeholder.
 */
package wallpaper.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.ApplySucceedItem
import com.bralerix.data.model.InternalWallpaperItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.TitleItem
import com.bralerix.data.model.WallpaperItem
import theme.ui.AdPlaceholderViewHolder
import theme.ui.ApplySucceedViewHolder
import theme.ui.WallpaperViewHolder as InternalWallpaperViewHolder
import theme.ui.NativeAdViewHolder
import theme.ui.ProgressViewHolder
import theme.ui.TitleViewHolder
import app.diy.sound.DispatchClickListener

/**
 * Every override reads items by position and the adapter keeps no copy, so its size and order must
 * not change without the adapter being notified.
 */
open class WallpaperListAdapter(@JvmField val items: List<Item>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        val item: Item = items[position]
        // The first matching branch wins, so InternalWallpaperItem is checked before
        // WallpaperItem, and any unknown item kind becomes an ad placeholder.
        return when {
            item is TitleItem -> R.layout.title_item
            item is InternalWallpaperItem -> R.layout.internal_wallpaper_item
            item is WallpaperItem -> R.layout.more_wallpaper_item
            item is NativeAdItem -> R.layout.native_ad_item
            item is LoadingItem -> R.layout.loading_item
            item is ApplySucceedItem -> R.layout.apply_succeed_item
            else -> R.layout.ad_placeholder_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            R.layout.title_item -> TitleViewHolder.factory.createFromParent(parent)
            R.layout.internal_wallpaper_item -> InternalWallpaperViewHolder.factory.create(parent)
            // Only more-wallpaper cards get a click listener, and it is attached once per holder
            // here rather than on every bind.
            R.layout.more_wallpaper_item -> WallpaperViewHolder.create(parent).also {
                it.itemView.setOnClickListener(DispatchClickListener(this, it, 5))
            }
            R.layout.native_ad_item -> NativeAdViewHolder.factory.createFromParent(parent)
            R.layout.loading_item -> ProgressViewHolder.factory.createFromParent(parent)
            R.layout.apply_succeed_item -> ApplySucceedViewHolder.factory.create(parent)
            else -> AdPlaceholderViewHolder.factory.createFromParent(parent)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Rows with no branch, such as loading and ad placeholder rows, keep what their factory
        // set up.
        when {
            item is TitleItem && holder is TitleViewHolder -> {
                holder.bind(item)
            }
            item is WallpaperItem && holder is WallpaperViewHolder -> {
                holder.bind(item.wallpaper)
            }
            holder is NativeAdViewHolder && item is NativeAdItem -> {
                holder.bindAd(item.ad)
            }
            holder is ApplySucceedViewHolder && item is ApplySucceedItem -> {
                // The listener is replaced on each bind, and a tap applies the keyboard only when
                // the item's file exists and is non-empty; otherwise the tap does nothing.
                holder.binding.tvText.setOnClickListener {
                    if (item.file?.exists() == true && item.file.length() > 0) {
                        applyKbExplicitly(it.context, item.content.id)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    open fun refresh(newData: List<Item>, diff: Item) {
        // The base adapter has no refresh logic; subclasses provide it.
        throw NullPointerException()
    }
}
