package app.click

import androidx.recyclerview.widget.RecyclerView
import ui.binding.RatioCardPairBinding

class BgAiItemHolder(
    val binding: RatioCardPairBinding,
    val onItemClick: ((Any) -> Unit)?
) : RecyclerView.ViewHolder(binding.cardAction) {

    companion object
}
