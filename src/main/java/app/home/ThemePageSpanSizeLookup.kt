/*
 * Makes theme items fill one grid column and every other row span both.
 */
package app.home

import androidx.recyclerview.widget.GridLayoutManager
import com.bralerix.data.model.ThemePageItem

class ThemePageSpanSizeLookup(
    private val owner: ThemePageFragment
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // A null adapter or non-theme item falls through to width 2.
        val item = owner.adapter?.items?.get(position)
        return if (item is ThemePageItem) {
            1
        } else {
            2
        }
    }

}
