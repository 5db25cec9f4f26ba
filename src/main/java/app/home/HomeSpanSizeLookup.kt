package app.home

import androidx.recyclerview.widget.GridLayoutManager
import com.bralerix.data.model.ThemePageItem

// Theme items take one of the two columns, everything else spans the full row
class HomeSpanSizeLookup(
    private val fragment: KeyboardTabFragment
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.adapter
        val item = adapter?.items?.get(position)
        return if (item is ThemePageItem) {
            1
        } else {
            2
        }
    }
}
