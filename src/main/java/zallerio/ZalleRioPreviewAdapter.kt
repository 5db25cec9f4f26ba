/*
 * RecyclerView adapter mixing letter previews and an action button in one list. getItemViewType
 * maps each entry to a view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the entry to that holder's item type.
 */
package zallerio

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.data.model.Item

@SuppressLint("NotifyDataSetChanged")
class ZalleRioPreviewAdapter(
    context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Copied into each holder when it is created, so it must be set before holders are created to
     * reach them.
     */
    var listener: PreviewActionListener? = null
    val items = ArrayList<Item>()

    override fun getItemViewType(position: Int): Int {
        // Only PreviewActionItem gets the action type; every other Item is treated as a letter.
        return if (items[position] is PreviewActionItem) {
            VIEW_TYPE_ACTION
        } else {
            VIEW_TYPE_LETTER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position)
        if (holder is PreviewLetterViewHolder) {
            // A mismatched entry casts to null, so the holder shows its null defaults.
            holder.bind(item as? PreviewLetterItem)
        } else if (holder is ActionViewHolder) {
            holder.bind(item as? PreviewActionItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ACTION) {
            ActionViewHolder.create(inflater, parent, listener)
        } else {
            PreviewLetterViewHolder.create(inflater, parent, listener)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        const val VIEW_TYPE_LETTER = 1

        // 操作按钮
        const val VIEW_TYPE_ACTION = 2
    }
}
