/*
 * Binds ZalleRioResourceItem entries of a recommend list into FrameTextBinding rows. Each row
 * shows the resource's preview text over a rotating background and forwards clicks through
 * ItemClickListener.
 */
package app.zallerio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import selledor.holder.ItemClickListener
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.zallerio.model.ZalleRioResourceItem
import com.bralerix.data.model.Item
import common.CoolFontBackgrounds
import databinding.FrameTextBinding
import app.recommend.RecommendAdapter

class ZalleRioAdapter : RecommendAdapter<Item>(R.layout.item_recommend_zallerio) {

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding =
            FrameTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ZalleRioViewHolder(binding)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against holders of another type and against positions outside items.
        if (holder !is ZalleRioViewHolder || position < 0 || position >= items.size) {
            return
        }
        // Items of other types are skipped, so their views keep whatever was bound earlier.
        items[position].let { item ->
            if (item is ZalleRioResourceItem) {
                holder.binding.tvName.text = item.resource?.mPreview.orEmpty()
                // Cycles through the first six backgrounds by position; for example, position 7
                // uses index 1.
                holder.binding.root?.setBackgroundResource(CoolFontBackgrounds.backgrounds[position % 6])
                holder.binding.root?.setOnClickListener(
                    ItemClickListener(
                        holder,
                        item
                    )
                )
            }
        }

    }

}
