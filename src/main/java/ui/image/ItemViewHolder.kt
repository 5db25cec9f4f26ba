/*
 * Holds one inflated ItemBinding for a RecyclerView row. create inflates the layout without
 * attaching it, since RecyclerView adds the view itself.
 */
package ui.image

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemBinding

class ItemViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            ItemViewHolder(ItemBinding.inflate(inflater, parent, false))
    }
}
