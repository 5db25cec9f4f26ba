package britenix

import androidx.recyclerview.widget.DiffUtil
import app.peltelix.BritenixContentViewItem

/**
 * Both checks use plain equality, so any content change shows up as a removal plus an insertion,
 * not an in-place update.
 */
class DiffCallback : DiffUtil.ItemCallback<BritenixContentViewItem>() {

    override fun areItemsTheSame(
        oldItem: BritenixContentViewItem,
        newItem: BritenixContentViewItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: BritenixContentViewItem,
        newItem: BritenixContentViewItem
    ): Boolean {
        return oldItem == newItem
    }
}
