/*
 * Drives a RecyclerView feed from the mutable items list of Item objects. getItemViewType turns
 * each item's runtime class into a layout resource ID, and onCreateViewHolder switches on that
 * same ID, so the two methods must be changed together. onBindViewHolder fills a holder only when
 * both the item type and the holder type match. Click handlers are attached once, when the holder
 * is created, and look up the current item by bindingAdapterPosition before routing it to the
 * nullable listener properties. The adapter signals changes to the items list itself only in
 * setNativeAdsShown, so callers that edit items must notify it.
 */
package app.wallpaper2

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.impl.o_2
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import selledor.holder.SelleDorFooterHolder
import ui.binding.RatioCardBinding
import ui.binding.RatioImageBinding
import com.bumptech.glide.Glide
import com.common.widgets.RatioImageView
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.ApplySucceedItem
import com.bralerix.data.model.InternalWallpaperItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.TitleItem
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.ui.maker.data.InsStoryTemplate
import theme.ui.AdPlaceholderViewHolder
import theme.ui.ApplySucceedViewHolder
import theme.ui.WallpaperViewHolder as InternalWallpaperViewHolder
import theme.ui.NativeAdViewHolder
import theme.ui.ProgressViewHolder
import theme.ui.TitleViewHolder
import wallpaper.list.WallpaperViewHolder

@SuppressLint("NotifyDataSetChanged")
class WallpaperFeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public backing list, read by position in every callback; changing it without a notify call
     * leaves RecyclerView out of step with it.
     */
    val items: ArrayList<Item> = arrayListOf()
    /**
     * Called with the adapter position whenever a native ad item is bound while its ad is still
     * null.
     */
    var adShownListener: ((pos: Int) -> Unit)? = null
    var wallpaperClickListener: ((wallpaper: Wallpaper) -> Unit)? = null
    var storyTemplateClickListener: ((template: InsStoryTemplate) -> Unit)? = null
    /**
     * Receives every wallpaper currently in the feed, in list order, together with the one that
     * was tapped.
     */
    var wallpaperSelectListener: ((List<Wallpaper>, Wallpaper) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * Checks run in order and the first match wins; any item that matches none of them falls
     * through to the ad placeholder layout.
     */
    override fun getItemViewType(pos: Int): Int {
        val viewItem = items[pos]
        if (viewItem is TitleItem) {
            return R.layout.title_item
        }
        if (viewItem is InternalWallpaperItem) {
            return R.layout.internal_wallpaper_item
        }
        if (viewItem is WallpaperItem) {
            // A wallpaper whose type is 7 gets the auto layout, while any other value, for example
            // 3, gets more_wallpaper_item.
            if (viewItem.wallpaper.type == 7) {
                return R.layout.item_auto_wallpaper
            } else {
                return R.layout.more_wallpaper_item
            }
        }
        if (viewItem is InsStoryTemplate) {
            return R.layout.puzzle_item
        }
        if (viewItem is NativeAdItem) {
            return R.layout.native_ad_item
        }
        if (viewItem is LoadingViewItem) {
            return R.layout.loading_item
        }
        if (viewItem is ApplySucceedItem) {
            return R.layout.apply_succeed_item
        }
        return R.layout.ad_placeholder_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            R.layout.title_item -> return TitleViewHolder.factory.createFromParent(parent)
            R.layout.internal_wallpaper_item -> return InternalWallpaperViewHolder.factory.create(parent)
            R.layout.more_wallpaper_item -> {
                val holder = WallpaperViewHolder.create(parent)
                holder.itemView.setOnClickListener {
                    // bindingAdapterPosition is NO_POSITION (-1) while the holder is detached or
                    // an update is pending; getOrNull then returns null and the tap is ignored.
                    val itemViewItem = items.getOrNull(holder.bindingAdapterPosition) as? WallpaperItem
                        ?: return@setOnClickListener
                    val wallpaperSelectListener = wallpaperSelectListener ?: return@setOnClickListener
                    // Built at click time, so it reflects the list as it is now, not as it was
                    // when the holder was created.
                    val wallpapers = items.filterIsInstance<WallpaperItem>().map { it.wallpaper }
                    wallpaperSelectListener.invoke(wallpapers, itemViewItem.wallpaper)
                }
                return holder
            }

            R.layout.item_auto_wallpaper -> {
                val view = o_2.c(parent, R.layout.item_auto_wallpaper, parent, false)
                // The view lookup is checked by hand, and a missing previewIV throws with the
                // resource name instead of failing later during binding.
                val previewImage = ViewBindings.findChildViewById<RatioImageView>(view, R.id.previewIV)
                if (previewImage == null) {
                    val resourceName = view.resources.getResourceName(R.id.previewIV)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val holder = SelleDorFooterHolder(RatioImageBinding(view as FrameLayout, previewImage))
                holder.itemView.setOnClickListener {
                    val itemViewItem = items.getOrNull(holder.bindingAdapterPosition) as? WallpaperItem
                        ?: return@setOnClickListener
                    val wallpaperClickListener = wallpaperClickListener ?: return@setOnClickListener
                    wallpaperClickListener.invoke(itemViewItem.wallpaper)
                }
                return holder
            }

            R.layout.puzzle_item -> {
                val view = o_2.c(parent, R.layout.puzzle_item, parent, false)
                // Defaults to previewIV and is switched to ivMark only when ivMark is absent, so
                // the error below names whichever view was missing first.
                var missingId = R.id.previewIV
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivMark) != null) {
                    val previewImage = ViewBindings.findChildViewById<RatioImageView>(view, R.id.previewIV)
                    if (previewImage != null) {
                        val holder = PuzzleViewHolder(RatioCardBinding(view as CardView, previewImage))
                        holder.itemView.setOnClickListener {
                            val itemViewItem = items.getOrNull(holder.bindingAdapterPosition) as? InsStoryTemplate
                                ?: return@setOnClickListener
                            val storyTemplateClickListener = storyTemplateClickListener ?: return@setOnClickListener
                            storyTemplateClickListener.invoke(itemViewItem)
                        }
                        return holder
                    }
                } else {
                    missingId = R.id.ivMark
                }
                // Reached only when one of the two required child views could not be found.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            R.layout.native_ad_item -> return NativeAdViewHolder.factory.createFromParent(parent)
            R.layout.loading_item -> return ProgressViewHolder.factory.createFromParent(parent)
            R.layout.apply_succeed_item -> return ApplySucceedViewHolder.factory.create(parent)

            else -> return AdPlaceholderViewHolder.factory.createFromParent(parent)
        }
    }

    /**
     * Mismatched item and holder pairs are skipped without binding, so the holder keeps whatever
     * content it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val item = items[pos]
        if (item is TitleItem) {
            if (holder is TitleViewHolder) {
                holder.bind(item)
            }
        } else if (item is WallpaperItem) {
            if (holder is WallpaperViewHolder) {
                holder.bind(item.wallpaper)
            } else if (holder is SelleDorFooterHolder) {
                val wallpaper = item.wallpaper
                Glide.with(holder.itemView.context)
                    .load(wallpaper.thumbUrl)
                    .placeholder(R.drawable.bg_auto_wall_default)
                    .into(holder.binding.imageView)
            }
        } else if (holder is NativeAdViewHolder && item is NativeAdItem) {
            holder.bind(item)
            // Lets the owner react to an ad slot that has no ad yet; this fires on every bind of
            // such a slot, including rebinds after scrolling.
            if (item.ad == null) adShownListener?.invoke(pos)
        } else if (holder is ApplySucceedViewHolder && item is ApplySucceedItem) {
            // Each bind replaces the previous listener, so the handler always captures the item
            // currently at this position.
            holder.binding.tvText.setOnClickListener {
                // Same as the wallpaper result list: re-apply the theme just applied
                if (item.file?.exists() == true && item.file.length() > 0) {
                    // Runs only when the item's file exists and is non-empty, and passes the id of
                    // the item's content.
                    wallpaper.list.applyKbExplicitly(it.context, item.content.id)
                }
            }
        } else if (item is InsStoryTemplate) {
            if (holder is PuzzleViewHolder) {
                Glide.with(holder.itemView.context)
                    .load(item.thumbUrl)
                    .placeholder(R.color.wallpaper_feed_placeholder)
                    .into(holder.binding.image)
            }
        }
    }

    /**
     * Sets hasShow on every native ad item, then redraws the whole list; an empty list returns
     * early without notifying.
     */
    fun setNativeAdsShown(open: Boolean) {
        if (items.isEmpty()) return
        items.filterIsInstance<NativeAdItem>().forEach { it.hasShow = open }
        notifyDataSetChanged()
    }
}
