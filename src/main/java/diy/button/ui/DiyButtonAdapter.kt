package diy.button.ui

import android.annotation.SuppressLint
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
import com.quaberia.diy.theme.res.button.model.ButtonInfo
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import com.quaberia.diy.theme.res.button.model.DiyButtonTitle
import dimens.dpToPx
import theme.ui.LoadingViewHolder
import viewholder.DefaultItemHolder
import viewholder.ParallaxItemHolder

/** The DIY key button styles: group titles (0), styles (1), the AI header (2) and the loading row (3). */
@SuppressLint("NotifyDataSetChanged")
class DiyButtonAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    val items = ArrayList<Item>()
    var onItemClick: ((DiyButtonItem) -> Unit)? = null

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is DiyButtonTitle -> 0
        is BgAiHeaderItem -> 2
        is LoadingViewItem -> 3
        else -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> ParallaxItemHolder.create(inflater, parent)
        2 -> BgAiProgressHolder.create(inflater, parent)
        3 -> LoadingViewHolder.factory.create(parent)
        else -> DefaultItemHolder.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is ParallaxItemHolder && item is DiyButtonTitle -> holder.binding.title.text = item.title
            holder is BgAiProgressHolder && item is BgAiHeaderItem -> holder.bind(item)
            holder is LoadingViewHolder && item is LoadingViewItem -> holder.bind(item, 10.dpToPx())
            holder is DefaultItemHolder && item is DiyButtonItem -> {
                val binding = holder.binding
                Glide.with(binding.rootLayout.context).load(item.thumbUrl)
                    .placeholder(R.color.diy_item_res_place_holder)
                    .error(R.color.diy_item_res_place_holder)
                    .into(binding.contentImage)
                binding.selectedBackground.visibility = if (item.hasSelect) View.VISIBLE else View.GONE
                binding.selectedIcon.visibility = if (item.hasSelect) View.VISIBLE else View.GONE
                binding.loadingBackground.visibility = if (item.hasLoading) View.VISIBLE else View.GONE
                binding.loadingBar.visibility = if (item.hasLoading) View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    fun selectedItem(): DiyButtonItem? = items.firstOrNull { it is DiyButtonItem && it.hasSelect } as DiyButtonItem?

    /** Selects the style [key] (as restored after a restart). */
    fun selectItem(key: String) = updateItem(key, false, null)

    /** Selects the style [key], the only one chosen; [downloaded] marks it unpacked with its [info]. */
    fun updateItem(key: String, downloaded: Boolean, info: ButtonInfo?) {
        items.forEachIndexed { index, item ->
            if (item is DiyButtonItem) {
                val select = item.key == key
                if (item.hasSelect != select || item.hasLoading || (select && downloaded)) {
                    item.hasSelect = select
                    item.hasLoading = false
                    if (select && downloaded) {
                        item.status = DiyButtonItem.STATUS_DOWNLOADED
                        if (info != null) item.buttonInfo = info
                    }
                    notifyItemChanged(index)
                }
            }
        }
    }
}
