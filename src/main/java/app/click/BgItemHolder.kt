/*
 * Row holder rooted at the detail card binding's root, with an optional click handler.
 */
package app.click

import androidx.recyclerview.widget.RecyclerView
import ui.binding.CardDetailBinding

class BgItemHolder(
    val binding: CardDetailBinding,
    val onItemClick: ((Any) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
