/*
 * Holds the ad-container binding for one ad row and uses its root as the item view.
 */
package app.sticker3

import androidx.recyclerview.widget.RecyclerView
import ui.binding.AdContainerBinding2

class StickerAdViewHolder(val binding: AdContainerBinding2) : RecyclerView.ViewHolder(binding.root) {
    companion object {}

}
