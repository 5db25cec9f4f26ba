/*
 * Gives each RecyclerView child 6 dp of spacing left and right and 8 dp on top. The first two
 * shifted positions get no top spacing, and positions listed in processedPositions get no offsets
 * at all.
 */
package app.ui.grid

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coroutines.DimensionUtils

class GridSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val horizontalSpacing = DimensionUtils.dpToPx(context, 6f)
    private val verticalSpacing = DimensionUtils.dpToPx(context, 8f)
    // adapter positions that get no spacing; their count shifts the index of the others
    var processedPositions = mutableSetOf<Int>()


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)

        // A child with no adapter position keeps the zero offsets that super just applied.
        if (itemPosition == RecyclerView.NO_POSITION) return
        if (itemPosition in processedPositions) return

        // Example: with an empty set, items 0 and 1 get no top offset and item 2 gets 8 dp. With
        // {0} in the set, item 1 maps to 2 and already gets the top offset.
        val position = processedPositions.size + itemPosition

        when {
            // first row items: no top spacing
            position in 0..1 -> {
                outRect.set(horizontalSpacing, 0, horizontalSpacing, 0)
            }

            else -> {
                outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, 0)
            }
        }
    }


}
