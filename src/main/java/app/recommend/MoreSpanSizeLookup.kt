/*
 * Gives a "more" item two grid spans, and every other item, an empty list or a missing adapter one
 * span.
 */
package app.recommend

import androidx.recyclerview.widget.GridLayoutManager
import com.bralerix.data.model.MoreViewItem

class MoreSpanSizeLookup(private val adapter: RecommendAdapter<*>?) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        if (adapter != null && adapter.items.isEmpty()) return 1
        return when (val items = adapter?.items?.get(position)) {
            null -> 1
            is MoreViewItem -> 2
            else -> 1
        }
    }
}
