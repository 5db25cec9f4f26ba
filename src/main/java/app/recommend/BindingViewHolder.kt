/*
 * Holds a RootLayoutBinding and gives its root view to RecyclerView as the item view.
 */
package app.recommend

import androidx.recyclerview.widget.RecyclerView
import ui.binding.RootLayoutBinding

 class BindingViewHolder(val binding: RootLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object BindingViewHolderCompanion
}
