package common

import androidx.recyclerview.widget.RecyclerView

/** Calls [onEnd] when a list is scrolled to its end. */
class ScrollEndListener(private val onEnd: () -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) onEnd()
    }
}
