/*
 * Watches scrolling and asks the fragment to load more once the visible window nears the list's
 * end.
 */
package zallerio.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding.RelativeRecyclerStatusBinding

class LoadMoreScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: ZalleRioListFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = layoutManager.childCount
        // Adding the child count makes the check fire early: with 5 children shown, last visible
        // position 15 and 20 items, 5 + 15 >= 20 triggers while positions 16 to 19 are still
        // unseen.
        val lastPosition =
            layoutManager.findLastVisibleItemPosition()
        // The end of the list is in view: load the next page.
        if (visibleItemCount + lastPosition >= layoutManager.itemCount) {
            val binding = fragment.binding
            if (binding is RelativeRecyclerStatusBinding) {
                // Posting defers onLoadMore until this scroll callback has returned.
                binding.recyclerView.post { fragment.onLoadMore() }
            }
        }
    }
}
