/*
 * Sets the offsets for each item in a recommendation row: large spacing at both outer ends and
 * above and below every item, small spacing between neighbours.
 */
package app.recommend

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment

class GridSpacingDecoration(private val fragment: DownloadRecommendFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, keeps the offsets set by
        // super.
        if (position == RecyclerView.NO_POSITION) return
        val totalItemCount = state.itemCount
        if (position == 0) {
            // 左边距
            outRect.left = fragment.largeSpacing
        }
        // 右边距
        outRect.right = if (position == totalItemCount - 1) fragment.largeSpacing else fragment.smallSpacing
        // 上边距
        outRect.top = fragment.largeSpacing
        // 下边距
        outRect.bottom = outRect.top
    }
}
