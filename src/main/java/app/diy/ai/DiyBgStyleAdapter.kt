/*
 * Shows picture-to-picture feature entries, each row an image with its description text, in a
 * RecyclerView with one layout. setData replaces the list and redraws it. onCreateViewHolder gives
 * each new holder the onItemClick value held at that moment. onBindViewHolder fills the row and
 * attaches a click listener for its item.
 */
package app.diy.ai

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.ai.data.AiPicToPicFeatureItem
import ui.binding.ImageTextLayoutBinding
import app.click.ActionClickListener
import app.click.PicToPicHolder

class DiyBgStyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<AiPicToPicFeatureItem>()
    /**
     * Each holder keeps the value it got at creation, so later changes do not reach holders that
     * already exist.
     */
    var onItemClick: ((AiPicToPicFeatureItem) -> Unit)? = null

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val item = items.getOrNull(i)
        if (viewHolder is PicToPicHolder && item != null) {
            val binding = viewHolder.binding
            binding.title.text = item.featureDesc
            Glide.with(binding.icon).load(item.featureImage).placeholder(R.color.diy_ai_holder_color).into(binding.icon)
            binding.container.setOnClickListener(ActionClickListener(viewHolder, item, 0))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val listener = onItemClick
        val bind = ImageTextLayoutBinding.bind(inflater.inflate(R.layout.item_diy_bg_ai_style, viewGroup, false))
        return PicToPicHolder(
            bind,
            listener
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<AiPicToPicFeatureItem>) {
        items.clear()
        items.addAll(list)
        // Redraws every row, since the new list is never compared with the old one.
        notifyDataSetChanged()
    }
}
