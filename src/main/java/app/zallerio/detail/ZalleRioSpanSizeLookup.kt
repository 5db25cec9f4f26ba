/*
 * Tells a GridLayoutManager how many spans each row of the activity's preview adapter occupies,
 * based on the row's view type.
 */
package app.zallerio.detail

import androidx.recyclerview.widget.GridLayoutManager
import com.bralerix.zallerio.ZalleRioDetailActivity

class ZalleRioSpanSizeLookup(private val activity: ZalleRioDetailActivity) : GridLayoutManager.SpanSizeLookup() {
    /**
     * The view type is read from the adapter on every call, so span sizes follow the adapter's
     * current items.
     */
    override fun getSpanSize(position: Int): Int {
        // View type 2 takes two spans, all others one.
        return if (activity.previewAdapter.getItemViewType(position) == 2) 2 else 1
    }
}
