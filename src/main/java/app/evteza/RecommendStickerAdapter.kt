/*
 * Binds recommended sticker packs into RecyclerView rows: the adapter inflates a binding-backed
 * holder, then for each sticker item loads up to four preview images with Glide, shows a +N count
 * for the rest and routes row clicks to the caller's callback.
 */
package app.evteza

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.y_2
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.Item
import com.bralerix.data.model.ResStickerElement
import com.bralerix.ui.list.StickerResViewItem
import common.CoolFontBackgrounds
import databinding.ItemRecommendStickerBinding
import app.recommend.RecommendAdapter

class RecommendStickerAdapter(
    val onItemClick: (StickerResViewItem) -> Unit
) : RecommendAdapter<Item>(R.layout.item_recommend_sticker) {

    /**
     * Inflates without attaching to the parent; RecyclerView attaches the row itself.
     */
    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemRecommendStickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendStickerViewHolder(binding)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of another type, out-of-range positions and items that are not
        // StickerResViewItem are left unbound.
        if (holder is RecommendStickerViewHolder && position in items.indices) {
            val item = items[position]
            if (item is StickerResViewItem) {
                // If the sticker content or its configs are null, binding ends here.
                val configs = item.res.stickerContent?.stickerConfigs ?: return
                // Load up to 4 preview images
                loadPreview(configs, 0, holder.binding.ivPreview1)
                loadPreview(configs, 1, holder.binding.ivPreview2)
                loadPreview(configs, 2, holder.binding.ivPreview3)
                loadPreview(configs, 3, holder.binding.ivPreview4)
                // Extra count indicator
                val extra = configs.size - 4
                if (extra > 0) {
                    holder.binding.flContainer4.visibility = View.VISIBLE
                    holder.binding.tvCount.visibility = View.VISIBLE
                    holder.binding.tvCount.text = "+${extra}"
                } else {
                    holder.binding.flContainer4.visibility = View.GONE
                    y_2.t(holder.binding.tvCount)
                }
                holder.binding.root.setOnClickListener { onItemClick.invoke(item) }
                // Backgrounds cycle by position modulo 6, so position 7 uses entry 1.
                holder.binding.root.setBackgroundResource(CoolFontBackgrounds.backgrounds[position % 6])
            }
        }
    }

    fun loadPreview(
        configs: List<ResStickerElement>,
        index: Int,
        imageView: ImageView
    ) {
        // When the index is at or past the end of the list, nothing is loaded and the view goes to
        // y_2.t instead.
        if (configs.size > index) {
            val sticker = configs[index]
            Glide.with(imageView).load(sticker.url).into(imageView)
            imageView.visibility = View.VISIBLE
        } else {
            y_2.t(imageView)
        }
    }
}
