/*
 * Sets how many grid columns each item spans: three item layouts take one column, and every other
 * view type fills the whole row.
 */
package app.wallpaper2

import androidx.recyclerview.widget.GridLayoutManager

import com.ikeyboard.theme.zombie.skull.R

class WallpaperSpanSizeLookup(
    private val fragment: WallpaperFragment,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = when (fragment.adapter.getItemViewType(position)) {
        R.layout.item_auto_wallpaper,
        R.layout.more_wallpaper_item,
        R.layout.puzzle_item -> 1

        else -> fragment.viewModel().getSpanCount()
    }
}
