/*
 * Binds sticker items into a recommend list. Each row shows a line of preview images and, when the
 * set is large enough, a last preview with a "+N" count. The layout id, background id and the
 * value 2 go to RecommendAdapter. View holders come from StickerViewHolder.create, and a tap on a
 * row goes to onItemClick.
 */
package sticker

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recommend.RecommendAdapter
import app.startup.AppSettings
import com.android.billingclient.api.y_2
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.list.StickerResViewItem

class StickerAdapter(
    val onItemClick: (StickerResViewItem) -> Unit
) :
    RecommendAdapter<StickerResViewItem>(
        R.layout.item_top_sticker,
        R.drawable.bg_shape_top_sticker_item,
        2
    ) {
    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return StickerViewHolder.create(parent)
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is StickerViewHolder) {
            val recommendResViewItem = items[position]
            // Items without sticker content return early, so the recycled view and its old click
            // listener stay unchanged.
            val stickerConfigs =
                recommendResViewItem.res.stickerContent?.stickerConfigs ?: return
            // Tablets show 6 previews and phones 4; the last one is drawn in imageView inside
            // ratioFrameLayout, not in the row of ratioImageViews.
            val showPreviewCount = if (AppSettings.isTablet()) 6 else 4
            viewHolder.binding.run {
                val previewIvList = arrayOf(
                    ratioImageView1, ratioImageView2,
                    ratioImageView3, ratioImageView4, ratioImageView5
                )
                // Slots at index showPreviewCount-1 and above go to y_2.t; lower slots load the
                // sticker at that index or become INVISIBLE so they keep their space. On a phone
                // (4), slots 0 to 2 load and slots 3 and 4 go to y_2.t.
                previewIvList.forEachIndexed { index, iv ->
                    if (index >= showPreviewCount - 1) {
                        y_2.t(iv)
                    } else {
                        if (stickerConfigs.size > index) {
                            Glide.with(iv).load(stickerConfigs[index].url).into(iv)
                            iv.visibility = View.VISIBLE
                        } else {
                            iv.visibility = View.INVISIBLE
                        }
                    }
                }
                val stickerSize = stickerConfigs.size
                ratioFrameLayout.visibility =
                    if (stickerSize >= showPreviewCount) View.VISIBLE else View.INVISIBLE
                // On a phone with 7 stickers the frame shows, imageView loads sticker 3 and the
                // text reads "+3". With exactly 4 the text goes to y_2.t. With fewer than 4 the
                // frame is INVISIBLE and its children keep their earlier state.
                if (stickerSize >= showPreviewCount) {
                    if (stickerSize > showPreviewCount) {
                        textView.visibility = View.VISIBLE
                        textView.text = "+" + (stickerSize - showPreviewCount)
                    } else {
                        y_2.t(textView)
                    }
                    imageView.visibility = View.VISIBLE
                    Glide.with(imageView).load(
                        stickerConfigs[showPreviewCount - 1].url
                    ).into(imageView)
                }
                root.setOnClickListener { onItemClick(recommendResViewItem) }
            }
        }
    }

}
