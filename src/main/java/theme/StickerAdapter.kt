package theme

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.recommend.RecommendAdapter
import com.bumptech.glide.Glide
import com.bralerix.data.model.Item
import com.bralerix.data.model.ThemeItem
import com.ikeyboard.theme.zombie.skull.R

/** The recommended keyboard themes row: a preview card per theme; a tap hands the theme on. */
class StickerAdapter(private val onItemClick: (ThemeItem) -> Unit) :
    RecommendAdapter<Item>(R.layout.item_recommend_theme) {

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // not a SimpleViewHolder: RecommendAdapter binds those as the empty placeholder
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_theme, parent, false)) {}
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position) as? ThemeItem ?: return
        val image = holder.itemView as ImageView
        Glide.with(image).load(item.theme.previewCompress ?: item.theme.preview).into(image)
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
