/*
 * Feeds a RecyclerView from BritenixListItem entries, with item identity decided by
 * BritenixDiffCallback. Each item's viewType chooses the holder that is created, and binding then
 * depends on the holder's class: text rows get their texts, button states and click handlers, and
 * ad slots get their ad rendered. Both clicks and ad requests go through the optional listener.
 * setAdsVisible changes ad items in place and rebinds every row.
 */
package app.britenix.viewmodel

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.click.ActionClickListener
import app.click.DispatchClickListener
import selledor.holder.ItemClickListener
import com.bralerix.ui.britenix.list.BritenixListItem
import com.bralerix.ui.britenix.list.BritenixViewItem
import theme.ui.AdPlaceholderViewHolder
import theme.ui.ProgressViewHolder

@SuppressLint("NotifyDataSetChanged")
class BritenixAdapter : ListAdapter<BritenixListItem, ViewHolder>(BritenixDiffCallback()) {

    /**
     * When this is null, rows get no click handlers and missing ads are not requested.
     */
    var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type other than 1, 2 or 4 falls through to an AdPlaceholderViewHolder.
        return when (viewType) {
            1 -> {
                BritenixAdViewHolder.factory(parent)
            }
            2 -> {
                ProgressViewHolder.factory.createFromParent(parent)
            }
            4 -> {
                BritenixMultiLineViewHolder.factory(parent)
            }
            else -> {
                AdPlaceholderViewHolder.factory.createFromParent(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is BritenixTextViewHolder) {
            // If the item is not a BritenixViewItem, nothing is bound.
            val textItem = item as? BritenixViewItem
            // The property is copied to a local so that the null check below can smart-cast it.
            val listener = listener

            if (textItem != null) {
                holder.titleView.text = textItem.title
                holder.previewView.text = textItem.preview

                // Exactly one of the two buttons shows; unlocked items show buttonAdded.
                if (textItem.unlocked) {
                    holder.buttonAdd.visibility = View.GONE
                    holder.buttonAdded.visibility = View.VISIBLE
                } else {
                    holder.buttonAdd.visibility = View.VISIBLE
                    holder.buttonAdded.visibility = View.GONE
                }

                // Each button gets a different listener class and action code, and the whole row
                // gets a third.
                if (listener != null) {
                    holder.buttonAdd.setOnClickListener(
                        DispatchClickListener(
                            listener,
                            textItem,
                            6
                        )
                    )
                    holder.buttonAdded.setOnClickListener(
                        ActionClickListener(
                            listener,
                            textItem,
                            5
                        )
                    )
                    holder.view.setOnClickListener(
                        ItemClickListener(
                            listener,
                            textItem,
                            1
                        )
                    )
                }
            }
        } else if (holder is BritenixAdViewHolder) {
            val adViewItem = item as? BritenixAdViewItem
            val ad = adViewItem?.ad

            // The ad is rendered on every bind. The container shows only when an ad exists and its
            // item is marked visible.
            val visible = if (adViewItem != null && ad != null) {
                ad.renderInto(holder.binding.flAdContainer)
                adViewItem.visible
            } else {
                false
            }
            holder.binding.flAdContainer.setVisibility(if (visible) View.VISIBLE else View.GONE)

            // An ad is requested for this position whenever none is attached, including when the
            // item is not a BritenixAdViewItem.
            if (adViewItem?.ad == null) {
                listener?.onAdNeeded(position)
            }
        }
    }

    interface Listener {

        fun onAdNeeded(position: Int)

        fun onItemAction(position: Int, item: BritenixViewItem)
    }

    /**
     * The item's own viewType drives the holder choice in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType

    fun setAdsVisible(visible: Boolean) {
        if (currentList.isEmpty()) return

        // 找到所有广告项，根据 visible 设置是否可见
        val currentList = currentList

        val adList = currentList
            .filterIsInstance<BritenixAdViewItem>()

        // The flag is set on items already in the list rather than by submitting a new list, so
        // notifyDataSetChanged is used to rebind every row.
        adList.forEach { it.visible = visible }

        notifyDataSetChanged()
    }
}
