/*
 * Replaces the sticker adapter's items with a new list and redraws it. An empty list or a null
 * adapter leaves the shown items as they are.
 */
package app.recommend

import com.bralerix.data.model.Item
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment

 class ThemeListUpdater(
    private val fragment: DownloadRecommendFragment
) : (List<Item>) -> Unit {

    override fun invoke(p1: List<Item>) {
        fragment.stickerAdapter?.let { adapter ->
            if (p1.isNotEmpty()) {
                adapter.items.clear()
                adapter.items.addAll(p1)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
