package app.home

import androidx.recyclerview.widget.LinearLayoutManager
import ui.binding.ThemeHomeBinding

/** The list came to rest: the cards now in view are bound again (previews resume, empty ad slots ask for ads). */
fun ThemeHomeBinding.notifyVisible() {
    val manager = recyclerList.layoutManager as? LinearLayoutManager ?: return
    val first = manager.findFirstVisibleItemPosition()
    val last = manager.findLastVisibleItemPosition()
    if (first >= 0 && last >= first) {
        recyclerList.adapter?.notifyItemRangeChanged(first, last - first + 1)
    }
}
