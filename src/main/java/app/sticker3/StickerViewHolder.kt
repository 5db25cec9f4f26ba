package app.sticker3

import androidx.recyclerview.widget.RecyclerView
import ui.binding.StickerItemBinding

class StickerViewHolder(
    val binding: StickerItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
