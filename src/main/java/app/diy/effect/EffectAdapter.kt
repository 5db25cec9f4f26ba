package app.diy.effect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.BgAiProgressHolder
import bgai.BgAiHeaderItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import dimens.dpToPx
import theme.ui.LoadingViewHolder
import viewholder.DefaultItemHolder

/** The DIY key press effects (0), the AI header (1) and the loading row (2). */
class EffectAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    val items = ArrayList<Item>()
    var onItemClick: ((ButtonEffectItem) -> Unit)? = null

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is BgAiHeaderItem -> 1
        is LoadingViewItem -> 2
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> BgAiProgressHolder.create(inflater, parent)
        2 -> LoadingViewHolder.factory.create(parent)
        else -> DefaultItemHolder.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is BgAiProgressHolder && item is BgAiHeaderItem -> holder.bind(item)
            holder is LoadingViewHolder && item is LoadingViewItem -> holder.bind(item, 10.dpToPx())
            holder is DefaultItemHolder && item is ButtonEffectItem -> {
                val binding = holder.binding
                if (item.thumbUrl.isNullOrEmpty() && item.selectedDrawableRes != 0) {
                    binding.contentImage.setImageResource(item.selectedDrawableRes)
                } else {
                    Glide.with(binding.rootLayout.context).load(item.thumbUrl)
                        .placeholder(R.color.diy_item_res_place_holder)
                        .error(R.color.diy_item_res_place_holder)
                        .into(binding.contentImage)
                }
                // chosen and applied shows the mark, chosen while it downloads shows the loading bar
                val loading = item.selected && !item.applied
                binding.selectedBackground.visibility = if (item.selected) View.VISIBLE else View.GONE
                binding.selectedIcon.visibility = if (item.applied) View.VISIBLE else View.GONE
                binding.loadingBackground.visibility = if (loading) View.VISIBLE else View.GONE
                binding.loadingBar.visibility = if (loading) View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    fun getSelectedItem(): ButtonEffectItem? =
        items.firstOrNull { it is ButtonEffectItem && it.selected } as ButtonEffectItem?

    /** Makes the effect [key] the only one chosen, and applied. */
    fun setSelectedKey(key: String) {
        items.forEachIndexed { index, item ->
            if (item is ButtonEffectItem) {
                val select = item.key == key
                if (item.selected != select || item.applied != select) {
                    item.selected = select
                    item.applied = select
                    notifyItemChanged(index)
                }
            }
        }
    }
}
