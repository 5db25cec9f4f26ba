package pelrovo

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemSubscribeHeaderBinding

internal class HeaderViewHolder(
    binding: ItemSubscribeHeaderBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
