/*
 * Reacts to scrolling of a theme list: 200 ms after scrolling goes idle it calls notifyVisible on
 * the fragment's binding, and near the list end it posts a loadMore request to the view model.
 */
package app.home

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ThemeListScrollListener(
    private val fragment: KeyboardTabFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!fragment.isAdded) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.postDelayed({
                with(fragment) {
                    binding?.notifyVisible()
                }
            }, 200)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager ?: return
        // Grid layouts pass as LinearLayoutManager subclasses; any other layout manager skips the
        // end check.
        val linearLayoutManager: LinearLayoutManager = when (layoutManager) {
            is GridLayoutManager -> layoutManager
            is LinearLayoutManager -> layoutManager
            else -> return
        }
        val visibleItemCount = linearLayoutManager.childCount
        val firstVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
        val totalItemCount = linearLayoutManager.itemCount
        // Fires when child count plus last visible position reaches item count, e.g. 10 + 40 >=
        // 50; repeated firings are absorbed by loadMore's guard.
        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
            with(fragment) {
                binding?.recyclerList?.post {
                    viewModel.loadMore()
                }
            }
        }
    }

}
