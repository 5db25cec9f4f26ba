package selledor.holder

import android.view.View
import app.wallpaper.manage.WallpaperItemViewHolder
import com.bralerix.data.model.wallpaper.Wallpaper

/**
 * Click on a wallpaper manager item: [type] 3 is the delete badge of a wallpaper item,
 * anything else opens the wallpaper through the holder's click handler.
 */
class WallpaperClickListener(
    private val holder: WallpaperItemViewHolder,
    private val wallpaper: Wallpaper,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            3 -> holder.onDelete?.invoke(wallpaper)
            else -> holder.onItemClick(wallpaper)
        }
    }
}
