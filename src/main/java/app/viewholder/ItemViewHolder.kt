/*
 * Holds a RatioImageCardBinding2, using its root as the item view.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import ui.binding.RatioImageCardBinding2

class ItemViewHolder(val binding: RatioImageCardBinding2) : RecyclerView.ViewHolder(binding.root) {
    companion object{}
}
