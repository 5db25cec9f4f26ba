/*
 * Binds Sticker2 items to rounded image cells, loading each preview with Glide. Items come
 * straight from the public stickers list, which also gives the count. Only an item with a
 * non-blank preview gets a long-press listener, a WallpaperFragment built from the adapter, the
 * image URL and the bound position.
 */
package app.sticker2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.model.Sticker2
import com.bralerix.widget.RoundedRatioImageView
import scene.AdScene
import com.bumptech.glide.request.RequestOptions

class StickerAdapter(val listener: AdScene) :
    RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {

    val stickers = ArrayList<Sticker2>()

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        val sticker = stickers[position]
        // Holders are reused, so the previous image and long-press action are cleared first;
        // otherwise an item without a preview would keep another item's.
        holder.image.setImageDrawable(null)
        holder.itemView.setOnLongClickListener(null)
        sticker.image?.run {
            validPreview?.let { preview ->
                if (!preview.isBlank()) {
                    // One colour serves as placeholder and error image; DiskCacheStrategy.DATA
                    // keeps only the fetched source data on disk.
                    Glide.with(holder.image.context).load(preview)
                        .apply(
                            RequestOptions().placeholder(R.color.item_default_background)
                                .error(R.color.item_default_background).diskCacheStrategy(DiskCacheStrategy.DATA)
                        )
                        .into(holder.image)

                    holder.itemView.setOnLongClickListener(
                        WallpaperFragment(this@StickerAdapter, sticker.image?.url, position)
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_sticker2_content_item, parent, false)

        return StickerViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return stickers.size
    }

    inner class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: RoundedRatioImageView = itemView.findViewById(R.id.image)
    }
}
