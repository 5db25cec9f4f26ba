/*
 * Shows one wallpaper card: a thumbnail image plus a badge chosen from the wallpaper's type, or a
 * solid theme color for internal wallpapers.
 */
package wallpaper.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.CardImageBinding
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.wallpaper.Wallpaper
import util.getWallpaperSolidColor

class WallpaperViewHolder(
    val binding: CardImageBinding
) : RecyclerView.ViewHolder(binding.card) {

    companion object {
        fun create(parent: ViewGroup): WallpaperViewHolder = WallpaperViewHolder(
            CardImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun bind(w :Wallpaper) {
        // Internal wallpapers have no thumbnail, so the image shows the solid color from resources
        // and the badge is cleared.
        if (w.isInternalWallpaper()) {
            Glide.with(binding.image)
                .load(binding.image.resources.getWallpaperSolidColor())
                .into(binding.image)
            binding.icon.setImageDrawable(null)
        } else {
            Glide.with(itemView.context).load(w.thumbUrl)
                .placeholder(R.color.wallpaper_feed_placeholder)
                .into(binding.image)
            // Types 3, 2 and 1 each pick a badge drawable, and any other type clears it; clearing
            // matters because a recycled holder would otherwise keep the previous row's badge.
            when (w.type) {
                3 -> {
                    binding.icon.setImageResource(R.drawable.ic_wallpaper_type_gravity)
                }

                2 -> {
                    binding.icon.setImageResource(R.drawable.ic_wallpaper_type_4d)
                }

                1 -> binding.icon.setImageResource(R.drawable.ic_wallpaper_type_live)

                else -> binding.icon.setImageDrawable(null)
            }
        }
    }
}
