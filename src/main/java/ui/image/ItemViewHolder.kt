package ui.image

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemBinding

class ItemViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
