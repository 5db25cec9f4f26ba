/*
 * Hands each received list to the fragment's theme adapter, replacing its items, even when the
 * list is empty.
 */
package app.recommend

import com.bralerix.data.model.Item
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment

class ZalleRioListObserver(private val fragment: DownloadRecommendFragment) : (List<Item>) -> Unit {
    override fun invoke(items: List<Item>) {
        fragment.themeAdapter?.setItems(items)
    }
}
