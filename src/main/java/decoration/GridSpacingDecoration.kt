package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Spacing of a grid's cells: [first] for the first column, [last] for the last, [middle] between. */
class GridSpacingDecoration(private val first: Rect, private val middle: Rect, private val last: Rect) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = parent.getChildAdapterPosition(view) % spanCount
        outRect.set(
            when (column) {
                0 -> first
                spanCount - 1 -> last
                else -> middle
            }
        )
    }
}
