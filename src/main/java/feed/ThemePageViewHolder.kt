package feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bralerix.data.model.ThemePageItem
import ui.binding.MoreAppsItemBinding

/** A keyboard theme card of the store lists: its preview picture; a click opens the theme. */
class ThemePageViewHolder(
    val binding: MoreAppsItemBinding,
    private val onClick: (ThemePageItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ThemePageItem) {
        val pageItem = item.pageItem
        val url = pageItem.thumbUrlGif?.takeIf { it.isNotEmpty() } ?: pageItem.thumbUrl
        Glide.with(binding.preview).load(url).into(binding.preview)
        itemView.setOnClickListener { onClick(item) }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, onClick: (ThemePageItem) -> Unit): ThemePageViewHolder {
            return ThemePageViewHolder(MoreAppsItemBinding.inflate(inflater, parent), onClick)
        }
    }
}
