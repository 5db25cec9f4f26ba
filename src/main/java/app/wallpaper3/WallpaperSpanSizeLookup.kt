/*
 * Gives each WallpaperItem one grid cell and makes every other item in activity.items span the
 * full row. The spanCount passed in must therefore equal the GridLayoutManager's span count, and
 * each position must exist in activity.items.
 */
package app.wallpaper3

import androidx.recyclerview.widget.GridLayoutManager
import com.bralerix.data.model.WallpaperItem
import com.bralerix.ui.result.WallpaperResultActivity

class WallpaperSpanSizeLookup(
    private val activity: WallpaperResultActivity,
    private val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = activity.items[position]
        return if (item is WallpaperItem) 1 else spanCount
    }
}
