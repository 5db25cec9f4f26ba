/*
 * Banner adapter that shows each sticker element as an image frame loaded by Glide. It creates
 * StickerPreviewViewHolder instances and, on bind, passes each one its element and the shared
 * callback. Every item's click invokes that callback without saying which item was tapped.
 */
package sticker3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import banner.BannerAdapter
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.ResStickerElement
import ui.binding.ImageFrameBinding

class StickerPreviewAdapter : BannerAdapter<ResStickerElement, RecyclerView.ViewHolder>() {
    /**
     * Read at bind time, so a callback set later reaches only holders bound after that.
     */
    var callback: (() -> Unit)? = null

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return StickerPreviewViewHolder.create(parent)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, data: ResStickerElement) {
        if (holder is StickerPreviewViewHolder) {
            holder.bind(data, callback)
        }
    }

    class StickerPreviewViewHolder(val binding: ImageFrameBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE = 0

            /**
             * Inflates the preview layout and throws NullPointerException naming the ID if
             * ivPreview is absent; the root must be a FrameLayout or the cast fails.
             */
            fun create(parent: ViewGroup): StickerPreviewViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sticker_preview_res, parent, false)
                val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPreview)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.ivPreview)
                    )
                return StickerPreviewViewHolder(ImageFrameBinding(view as FrameLayout, image))
            }
        }

        fun bind(item: ResStickerElement, dispatchClick: (() -> Unit)?) {
            Glide.with(binding.image)
                .load(item.url)
                .placeholder(R.drawable.bg_sticker_pre_placeholder)
                .into(binding.image)
            // The click carries no item data, and a null callback makes clicks do nothing.
            binding.root.setOnClickListener { dispatchClick?.invoke() }
        }

    }
}
