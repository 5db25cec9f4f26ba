package selledor.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralerix.data.model.wallpaper.Wallpaper
import recycler.BaseItemViewHolder
import ui.binding.AutoWallpaperManagerItemBinding

/** Auto wallpaper item of the wallpaper manager (Mine page): thumbnail and delete badge. */
class WallpaperHolder(
    val binding: AutoWallpaperManagerItemBinding,
    val onItemClick: (Wallpaper) -> Unit
) : BaseItemViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, onItemClick: (Wallpaper) -> Unit): WallpaperHolder =
            WallpaperHolder(
                AutoWallpaperManagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onItemClick
            )
    }
}
