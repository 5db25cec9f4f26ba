/*
 * Tells DiffUtil whether two list entries are the same row and whether a matched row's contents
 * changed, with a separate identity rule for each item type.
 */
package app.britenix.viewmodel

import androidx.recyclerview.widget.DiffUtil
import com.bralerix.ui.britenix.list.BritenixListItem
import com.bralerix.ui.britenix.list.BritenixViewItem

class BritenixDiffCallback : DiffUtil.ItemCallback<BritenixListItem>() {

    override fun areItemsTheSame(oldItem: BritenixListItem, newItem: BritenixListItem): Boolean {
        // AD items are always treated as the same item
        if (oldItem is BritenixAdItem) {
            return newItem is BritenixAdItem
        }

        // 表情 feed 用 key 来判断
        if (oldItem is BritenixViewItem) {
            return newItem is BritenixViewItem && newItem.key == oldItem.key
        }

        return oldItem == newItem
    }

    /**
     * Whole-item equality decides whether a matched row must be rebound.
     */
    override fun areContentsTheSame(oldItem: BritenixListItem, newItem: BritenixListItem) =
        oldItem == newItem
}
