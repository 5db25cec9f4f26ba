/*
 * Sizes each position of the six-span grid: full-row positions get 6, cells of the
 * GROUP_POS_AUTO_WALL group get 3, so two share a row, and all others get 2, three per row.
 */
package app.wallpaper.manage

import androidx.recyclerview.widget.GridLayoutManager
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.bralerix.data.model.wallpaper.Wallpaper

class WallpaperSpanSizeLookup(
    private val expandableManager: RecyclerViewExpandableItemManager,
    private val fragment: WallpaperManagementFragment
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val expandPos = expandableManager.d(position)
        // Rows whose upper 32 bits are -1 take the full width
        val groupPos = (expandPos ushr 32).toInt()

        if (groupPos == -1) {
            return 6
        }
        val sGroup = fragment.adapter
        // Only the lower 32 bits are passed on; a null adapter gives null, which falls through to
        // 2.
        val actuallyPosition = sGroup?.getRealGroupIndex(expandPos.toInt())
        return if (actuallyPosition == Wallpaper.GROUP_POS_AUTO_WALL) {
            3
        } else {
            2
        }
    }
}
