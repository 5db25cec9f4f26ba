/*
 * Holds the bound views of one wallpaper cell with its click action and an optional delete action;
 * create inflates the cell for a given parent.
 */
package app.wallpaper.manage

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralerix.data.model.wallpaper.Wallpaper
import recycler.BaseItemViewHolder
import ui.binding.ManagerWallpaperItemBinding

class WallpaperItemViewHolder(
    val binding: ManagerWallpaperItemBinding,
    val onItemClick: (Wallpaper) -> Unit
) : BaseItemViewHolder(binding.root) {

    /** Delete badge action, set by the adapter. */
    var onDelete: ((Wallpaper) -> Unit)? = null

    companion object {
        /**
         * The parent supplies layout params, but attachToRoot is false because RecyclerView adds
         * item views itself.
         */
        fun create(parent: ViewGroup, onItemClick: (Wallpaper) -> Unit): WallpaperItemViewHolder =
            WallpaperItemViewHolder(
                ManagerWallpaperItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onItemClick
            )
    }
}
