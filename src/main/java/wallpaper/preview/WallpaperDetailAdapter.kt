/*
 * Shows a three-page strip in which each page pairs a scene image with the wallpaper, either the
 * full image with its thumbnail loaded first or the solid theme color when there is no wallpaper.
 */
package wallpaper.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.TwoImageCardBinding
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.wallpaper.Wallpaper
import util.getWallpaperSolidColor

class WallpaperDetailAdapter(val wallpaper: Wallpaper?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.wallpaper_detail_item, parent, false)
        return DetailViewHolder(TwoImageCardBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val detailViewHolder = holder as DetailViewHolder
        // Page 1 gets the desktop scene and page 2 the lock screen; page 0, like any other
        // position, gets 0, which names no drawable.
        val sceneId = when (position) {
            1 -> R.drawable.preview_desktop
            2 -> R.drawable.preview_lockscreen
            else -> 0
        }
        val sceneContext = detailViewHolder.itemView.context
        val sceneIV = detailViewHolder.binding.sceneIV
        val wallpaperIV = detailViewHolder.binding.wallpaperIV

        (wallpaper?.let {
            Glide.with(sceneContext).load(it.content.imageUrl)
                .thumbnail(Glide.with(sceneContext).load(it.thumbUrl))
                .placeholder(R.drawable.promotion_keyboard_placeholder)
                .centerCrop()
                .into(wallpaperIV)
        } ?: run {
            Glide.with(sceneContext).load(sceneContext.resources.getWallpaperSolidColor())
                .into(wallpaperIV)
        })
        // A new load into sceneIV replaces whatever a recycled holder showed before.
        Glide.with(sceneContext).load(sceneId).into(sceneIV)
    }

    /**
     * The page count is fixed and does not depend on whether wallpaper is null.
     */
    override fun getItemCount(): Int = 3

    class DetailViewHolder(val binding: TwoImageCardBinding) : RecyclerView.ViewHolder(binding.root)
}
