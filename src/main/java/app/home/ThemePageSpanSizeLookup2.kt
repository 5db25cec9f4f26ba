/*
 * Sets how many grid spans each theme list position takes: a ThemePageItem takes one, anything
 * else takes two.
 */
package app.home

import androidx.recyclerview.widget.GridLayoutManager
import com.bralerix.data.model.ThemePageItem

class ThemePageSpanSizeLookup2(private val fragment: ThemeListFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // A null adapter or a null item list falls through to else, which gives span 2.
        return when (fragment.adapter?.items?.get(position)) {
            is ThemePageItem -> 1
            else -> 2
        }
    }
}
