/*
 * Asks the host ThemeListFragment to load more themes once scrolling reaches near the list's end.
 * It supports grid and linear layout managers and ignores any other kind.
 */
package app.home

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Loads more themes when the list is scrolled to its end.
 */
class LoadMoreScrollListener(private val host: ThemeListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        val linearManager = when {
            // GridLayoutManager extends LinearLayoutManager, so this cast always succeeds.
            layoutManager is GridLayoutManager -> layoutManager as LinearLayoutManager
            layoutManager is LinearLayoutManager -> layoutManager
            else -> return
        }

        // 判断是否滚动到底部
        val lastVisibleItem = linearManager.findLastVisibleItemPosition()
        val totalItemCount = linearManager.itemCount

        // For example, last visible 17 plus 4 children gives 21, which is at least 20 items, so
        // loading triggers; this can repeat on every scroll event while it holds.
        if (lastVisibleItem + linearManager.childCount >= totalItemCount) {
            // Posting runs loadMore outside the scroll callback; if binding or recyclerList is
            // null, nothing is posted.
            host.binding?.recyclerList?.post {
                host.loadMore()
            }
        }
    }

}
