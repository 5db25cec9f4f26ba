/*
 * Sizes the wallpaper grid cells. View type 2 fills a whole row, which is 3 spans when spanCount
 * is 3. Every other type, or a missing adapter, takes one span.
 */
package app.recommend

import androidx.recyclerview.widget.GridLayoutManager
import com.common.util.WrapContentGridLayoutManager
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment

 class RecommendSpanSizeLookup(
    private val fragment: DownloadRecommendFragment,
    private val layoutManager: WrapContentGridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        fragment.wallpaperAdapter?.let { adapter ->
            if (adapter.items?.isEmpty() == true) {
                // An empty item list skips the view-type lookup.
                return 1
            }
        }
        return when (fragment.wallpaperAdapter?.getItemViewType(position)) {
            2 -> layoutManager.spanCount
            else -> 1
        }
    }
}
