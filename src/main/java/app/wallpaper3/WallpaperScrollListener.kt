/*
 * Drives paging and native-ad insertion for the result activity's grid. When scrolling stops,
 * fully visible ad placeholders in activity.items are swapped, in order, for ads polled from
 * NativeAdLoader, and another ad load is requested. While scrolling, nearing the end posts a
 * wallpaper fetch and an ad load. Both paths index activity.items by adapter position, so that
 * list must stay in step with wallpaperAdapter.
 */
package app.wallpaper3

import ads.NativeAdLoader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.data.model.AdPlaceholderItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.ui.result.WallpaperResultActivity

class WallpaperScrollListener(
    private val activity: WallpaperResultActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (activity.isFinishing) return

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (activity.binding.list.layoutManager is GridLayoutManager) {
                val gridLayoutManager = activity.binding.list.layoutManager as GridLayoutManager
                // Both return NO_POSITION (-1) when no item is fully visible. Then first and last
                // are both -1, getOrNull finds nothing, and the loop exits on its first pass.
                val first = gridLayoutManager.findFirstCompletelyVisibleItemPosition()
                val last = gridLayoutManager.findLastCompletelyVisibleItemPosition()

                // Replace fully visible ad placeholders with loaded native ads
                var currentAdIndex = first
                while (currentAdIndex <= last) {
                    val element = activity.items.getOrNull(currentAdIndex)
                    if (element is AdPlaceholderItem) {
                        val nativeAd =
                            NativeAdLoader.instance.pollAd() ?: break
                        activity.items[currentAdIndex] = NativeAdItem(nativeAd)
                        activity.wallpaperAdapter.notifyItemChanged(currentAdIndex)
                    }

                    if (currentAdIndex == last) {
                        break
                    }
                    currentAdIndex++
                }
            }
            // Runs on every idle state, even when the layout manager is not a grid, so the ad pool
            // is refilled for the next swap.
            NativeAdLoader.instance.load(activity, null)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is GridLayoutManager) {
            return
        }
        val totalItemCount = layoutManager.itemCount
        val columnCount = layoutManager.spanCount
        // Example: with 3 columns the threshold is 6 items.
        val VISIBLE_THRESHOLD = 2 * columnCount
        val lastItemIndex = layoutManager.findLastVisibleItemPosition()
        // The visible child count is added to the last visible position, so this fires early.
        // Example: 10 children, last index 40 and 3 columns give 56, so a list of 56 items fetches
        // and one of 60 does not. It fires on every scroll callback that meets the condition, so
        // fetchWallpapers and load are called repeatedly.
        if (layoutManager.childCount + lastItemIndex + VISIBLE_THRESHOLD >= totalItemCount) {
            // Posting defers the fetch until this scroll callback has returned.
            activity.binding.list.post(activity::fetchWallpapers)
            NativeAdLoader.instance.load(activity, null)
        }
    }
}
