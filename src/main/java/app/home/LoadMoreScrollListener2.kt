/*
 * Fires the fragment's load-more callback once scrolling brings the list close enough to its end.
 */
package app.home

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener2(
    private val owner: ThemePageFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so both branches yield the same type; any
        // other manager stops the check.
        val manager = when {
            layoutManager is GridLayoutManager -> layoutManager
            layoutManager is LinearLayoutManager -> layoutManager
            else -> return
        }
        // E.g. 10 children, last visible 45, 50 items: 55 ≥ 50 triggers, and again on every later
        // scroll event.
        if (manager.childCount + manager.findLastVisibleItemPosition() >= manager.itemCount) {
            // Posted so loading starts after the scroll pass; nothing runs once the binding is
            // gone.
            owner._binding?.recyclerList?.post(owner::onReachListEnd)
        }
    }

}
