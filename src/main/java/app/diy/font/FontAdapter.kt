/*
 * Shows a mixed list of font entries, a progress header and a loading row in a RecyclerView,
 * picking a view type from each item's class. Font rows show either a preview image loaded with
 * Glide or sample text drawn in the font itself, plus selection and download overlays driven by
 * flags on the item. Callers fill items directly and set onItemClick, and selectItem moves the
 * selection and refreshes only the rows it touched.
 */
package app.diy.font

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.y_2
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.res.font.model.DiyFontInfoItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem
import dimens.dpToPx
import ui.image.ImageLoadListener
import ui.image.ItemViewHolder
import theme.ui.LoadingViewHolder
import bgai.BgAiHeaderItem
import app.click.BgAiProgressHolder

@SuppressLint("NotifyDataSetChanged")
class FontAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Read by position on every bind, so callers that edit this list need to notify the adapter
     * for the change to show.
     */
    val items = ArrayList<Item>()

    // 提供给外部设置的点击事件
    var onItemClick: ((item: DiyFontInfoItem, position: Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // Type 1 is the header, type 2 the loading row and 0 everything else; these numbers must
        // match the branches in onCreateViewHolder.
        return when (items[position]) {
            is BgAiHeaderItem -> 1
            is LoadingViewItem -> 2
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            1 -> BgAiProgressHolder.create(inflater, parent)
            2 -> LoadingViewHolder.factory.create(parent)
            else -> ItemViewHolder.create(inflater, parent)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Both holder and item types are checked, so an item of another class that falls to view
        // type 0 gets an ItemViewHolder but no binding.
        if (holder is ItemViewHolder && item is DiyFontInfoItem) {
            val context = holder.binding.root.context
            val fontInfo = item.info
            val font = fontInfo.font

            // 没有预览图地址时直接用字体显示文字
            val fontUrl = font?.previewUrl
            if (fontUrl.isNullOrEmpty()) {
                // Invisible rather than gone keeps the image view's layout space.
                holder.binding.ivContent.isInvisible = true
                holder.binding.tvContent.isVisible = true
                holder.binding.tvContent.typeface = fontInfo.createTypeface(context)
            } else {
                y_2.t(holder.binding.tvContent)
                Glide.with(context).load(fontUrl).placeholder(R.color.diy_item_res_place_holder)
                    .error(R.color.diy_item_res_place_holder)
                    .listener(ImageLoadListener(holder))
                    .into(holder.binding.ivContent)
            }

            // 设置选中状态
            holder.binding.bgSelected.isVisible = item.isSelect
            holder.binding.ivSelected.isVisible = item.isSelect
            // 设置下载中状态
            holder.binding.bgLoading.isVisible = item.isLoading
            holder.binding.loadingBar.isVisible = item.isLoading

            // 设置点击事件给外部处理
            holder.itemView.setOnClickListener {
                // The listener is replaced on every bind, so it reports the item and position from
                // the latest bind.
                onItemClick?.invoke(item, position)
            }
        } else if (holder is BgAiProgressHolder && item is BgAiHeaderItem) {
            holder.bind(item)
        } else if (holder is LoadingViewHolder && item is LoadingViewItem) {
            holder.bind(item, 10.dpToPx())
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // 选中指定位置的项目，并重置其他项
    fun selectItem(position: Int) {
        // positions collects rows losing the selection and positions2 the newly selected row. For
        // example, with row 3 selected, selectItem(5) gives [3] and [5], and both rows are
        // rebound. Calling selectItem(3) again gives [3] and [3], so row 3 is notified twice and
        // stays selected. A position that is not a font item leaves nothing selected.
        val positions = mutableListOf<Int>()
        val positions2 = mutableListOf<Int>()
        items.forEachIndexed { index, it ->
            if (it is DiyFontInfoItem) {
                if (it.isSelect) {
                    positions.add(index)
                    it.isSelect = false
                }

                if (index == position) {
                    positions2.add(index)
                    it.isSelect = true
                }
                // The loading flag is cleared on every font item, but only the rows collected
                // above are notified, so other rows keep showing their old loading overlay until
                // they are rebound.
                it.isLoading = false
            }
        }

        positions.forEach {
            if (it >= 0) {
                notifyItemChanged(it)
            }
        }

        positions2.forEach {
            if (it >= 0) {
                notifyItemChanged(it)
            }

        }
    }

}
