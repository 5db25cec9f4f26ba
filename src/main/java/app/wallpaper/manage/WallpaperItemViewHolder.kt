package app.wallpaper.manage

import com.bralerix.data.model.wallpaper.Wallpaper
import ui.binding.RatioImageCardBinding
import recycler.BaseItemViewHolder

class WallpaperItemViewHolder(
    val binding: RatioImageCardBinding,
    val onItemClick: (Wallpaper) -> Unit
) : BaseItemViewHolder(binding.card) {
    companion object
}
