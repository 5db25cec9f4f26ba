package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchClickListener
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import emoticon.list.EmoticonViewHolder
import newtheme.NewThemeItem
import ui.binding.ImageOverlayBinding

/** The theme previews of the keyboard's new-themes board; the selected one wears the overlay. */
class NewThemeAdapter : RecyclerView.Adapter<EmoticonViewHolder>() {

    val items = ArrayList<NewThemeItem>()

    var onItemClick: ((NewThemeItem) -> Unit)? = null

    fun findSelected(): NewThemeItem? = items.firstOrNull { it.selected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmoticonViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.image_overlay, parent, false) as FrameLayout
        val binding = ImageOverlayBinding(root, root.findViewById(R.id.image), root.findViewById(R.id.overLay))
        return EmoticonViewHolder(binding) { onItemClick?.invoke(it) }
    }

    override fun onBindViewHolder(holder: EmoticonViewHolder, position: Int) {
        val item = items[position]
        val image = holder.itemView.findViewById<AppCompatImageView>(R.id.image)
        Glide.with(image.context).load(item.pageItem.thumbUrl).placeholder(R.color.new_theme_place_holder).into(image)
        holder.itemView.findViewById<View>(R.id.overLay).isVisible = item.selected
        holder.itemView.setOnClickListener(DispatchClickListener(holder, item, 3))
    }

    override fun getItemCount(): Int = items.size
}
