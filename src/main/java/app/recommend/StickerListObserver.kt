/*
 * Passes a non-empty list to the fragment's zalleRio adapter; null or empty lists leave the items
 * already shown.
 */
package app.recommend

import com.bralerix.data.model.Item
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment

class StickerListObserver(private val fragment: DownloadRecommendFragment) : (List<Item>?) -> Unit {
    override fun invoke(items: List<Item>?) {
        items?.takeIf { it.isNotEmpty() }?.let { fragment.zalleRioAdapter?.setItems(it) }
    }
}
