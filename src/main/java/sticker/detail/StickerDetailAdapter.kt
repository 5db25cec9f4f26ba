/*
 * Shows sticker elements in a RecyclerView as image previews, each loaded from its URL with a
 * placeholder. Callers fill the public items list directly, and there is a single view type.
 */
package sticker.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.binding.ImageFrameBinding2
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.ResStickerElement

class StickerDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ElementViewHolder(val binding: ImageFrameBinding2) : RecyclerView.ViewHolder(binding.root)

    /**
     * Changing this list does not refresh the view by itself; the caller has to notify the
     * adapter.
     */
    val items: ArrayList<ResStickerElement> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_detail_res, parent, false)
        /**
         * The item layout must contain ivPreview. Otherwise a NullPointerException naming the
         * missing resource id is thrown.
         */
        val preview = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPreview)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ivPreview))
            )
        /**
         * The inflated root is cast to FrameLayout, so the layout's root must be one or the cast
         * throws.
         */
        val binding = ImageFrameBinding2(view as FrameLayout, preview)
        return ElementViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // This check always passes, because onCreateViewHolder only creates ElementViewHolder.
        if (holder is ElementViewHolder) {
            // Calling into() on a recycled holder replaces that view's earlier Glide request, so a
            // stale image does not land in a reused row.
            Glide.with(holder.binding.imageView)
                .load(item.url)
                .placeholder(R.drawable.bg_shape_sticker_placeholder)
                .into(holder.binding.imageView)
        }
    }
}
