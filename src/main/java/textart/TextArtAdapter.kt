package textart

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recommend.RecommendAdapter
import com.bralerix.ui.britenix.list.BritenixViewItem
import com.ikeyboard.theme.zombie.skull.R

/** The recommended text art row: each card shows the art's preview text; a tap hands the item on. */
class TextArtAdapter(private val onItemClick: (BritenixViewItem) -> Unit) :
    RecommendAdapter<Any>(R.layout.item_recommend_textart) {

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // not a SimpleViewHolder: RecommendAdapter binds those as the empty placeholder
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_textart, parent, false)) {}
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position) as? BritenixViewItem ?: return
        (holder.itemView as TextView).text = item.preview ?: item.title
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
