/*
 * Row holder rooted at the binding's cardAction view, with an optional click handler.
 */
package app.click

import androidx.recyclerview.widget.RecyclerView
import ui.binding.RatioCardPairBinding

class BgAiItemHolder(
    val binding: RatioCardPairBinding,
    @JvmField val onItemClick: ((Any) -> Unit)?
) : RecyclerView.ViewHolder(binding.cardAction) {

    companion object
}
