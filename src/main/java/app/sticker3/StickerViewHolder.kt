/*
 * Holds a sticker loading binding, passing its root view to RecyclerView as the item view.
 */
package app.sticker3

import androidx.recyclerview.widget.RecyclerView
import ui.binding.StickerLoadingBinding

class StickerViewHolder(
    val binding: StickerLoadingBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
