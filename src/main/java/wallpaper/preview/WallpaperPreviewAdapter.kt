/*
 * Feeds a RecyclerView that mixes a wallpaper preview row, titles, native ads, loading rows and
 * more-wallpaper cards, all held in the adapter's own items list. Layout ids serve as view types:
 * getItemViewType maps item classes to them, and onCreateViewHolder maps them back to holders. The
 * preview row nests a horizontal WallpaperDetailAdapter and an apply or unlock button, while card
 * taps and button taps leave through the onWallpaperClick and onRetryAction callbacks, which the
 * owner sets.
 */
package wallpaper.preview

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.TitleItem
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem
import com.bralerix.data.model.wallpaper.isLocked
import theme.ui.AdPlaceholderViewHolder
import theme.ui.NativeAdViewHolder
import theme.ui.ProgressViewHolder
import theme.ui.TitleViewHolder
import wallpaper.list.WallpaperViewHolder

class WallpaperPreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill and change this list directly and must notify the adapter after each change,
     * since every override reads it by position.
     */
    val items: ArrayList<Item> = arrayListOf()
    var onWallpaperClick: ((Wallpaper) -> Unit)? = null
    var onRetryAction: (() -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        val item: Item = items[position]
        return when {
            item is WallpaperPreviewItem -> R.layout.wallpaper_preivew_item
            item is TitleItem -> R.layout.title_item
            item is NativeAdItem -> R.layout.native_ad_item
            item is LoadingItem -> R.layout.loading_item
            item is WallpaperItem -> R.layout.more_wallpaper_item
            else -> R.layout.ad_placeholder_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            R.layout.wallpaper_preivew_item -> {
                // The lambda reads onRetryAction at tap time, so a callback assigned after the
                // holder exists still fires.
                PreviewViewHolder.create(parent, onApplyAction = { onRetryAction?.invoke() })
            }
            R.layout.title_item -> TitleViewHolder.factory.createFromParent(parent)
            R.layout.native_ad_item -> NativeAdViewHolder.factory.createFromParent(parent)
            R.layout.loading_item -> ProgressViewHolder.factory.createFromParent(parent)
            R.layout.more_wallpaper_item -> onCreateMoreWallpaperHolder(parent)
            else -> AdPlaceholderViewHolder.factory.createFromParent(parent)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Loading and placeholder rows have no branch and keep their factory state.
        when {
            holder is PreviewViewHolder && item is WallpaperPreviewItem -> {
                onBindWallpaperPreview(holder, item)
            }
            holder is NativeAdViewHolder && item is NativeAdItem -> {
                holder.bindAd(item.ad)
            }
            item is WallpaperItem && holder is WallpaperViewHolder -> {
                holder.bind(item.wallpaper)
            }
            item is TitleItem && holder is TitleViewHolder -> {
                holder.bind(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun onBindWallpaperPreview(holder: PreviewViewHolder, item: WallpaperPreviewItem) {
        val itemContext = holder.binding.root.context
        val wallpaper = item.wallpaper
        // A fresh detail adapter and layout manager are set on every bind, so a recycled preview
        // row never shows the previous wallpaper's pages.
        val adapter = WallpaperDetailAdapter(wallpaper)
        holder.binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(itemContext, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
            setHasFixedSize(true)
        }
        // An empty string is written when there is no author name, which clears text left by an
        // earlier bind.
        holder.binding.secondText.text = if (wallpaper?.author?.name?.isNotEmpty() == true) {
            "@${wallpaper.author?.name}"
        } else {
            ""
        }
        holder.binding.firstText.let {
            // The label uses the unlock string when the wallpaper is locked and the apply string
            // otherwise, but both labels lead to the same onApplyAction.
            it.text = itemContext.getString(if (wallpaper.isLocked()) R.string.unlock else R.string.apply)
            it.setOnClickListener {
                holder.onApplyAction()
            }
        }
    }

    private fun onCreateMoreWallpaperHolder(parent: ViewGroup): WallpaperViewHolder {
        return WallpaperViewHolder.create(parent).also { moreHolder ->
            moreHolder.itemView.setOnClickListener {
                // The position is read at tap time rather than captured here, because the holder
                // is reused across rows, and a non-wallpaper item at that position is ignored.
                val position = moreHolder.absoluteAdapterPosition
                val item = items[position]
                if (item is WallpaperItem) {
                    onWallpaperClick?.invoke(item.wallpaper)
                }
            }
        }
    }
}
