/*
 * DiffUtil callback for the Britenix detail list that judges both identity and contents by
 * data-class equality.
 */
package app.peltelix

import androidx.recyclerview.widget.DiffUtil

internal class BritenixDiffCallback : DiffUtil.ItemCallback<BritenixContentViewItem>() {
    override fun areContentsTheSame(
        oldItem: BritenixContentViewItem,
        newItem: BritenixContentViewItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: BritenixContentViewItem,
        newItem: BritenixContentViewItem
    ): Boolean {
        // Identity uses full equality too, so an edited item is treated as removed and re-added,
        // never as changed in place.
        return oldItem == newItem
    }
}
