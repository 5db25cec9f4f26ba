/*
 * Click handler for a britenix item: it closes the fragment's host first, then opens the britenix
 * preview with the item's type and its key, or an empty key when that is null.
 */
package app.recommend

import com.bralerix.ui.britenix.list.BritenixViewItem
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment
import britenix.BritenixPreviewFragment

class BritenixItemClickListener(private val fragment: DownloadRecommendFragment) : (BritenixViewItem) -> Unit {
    override fun invoke(item: BritenixViewItem) {
        DownloadRecommendFragment.closeHost(fragment)
        BritenixPreviewFragment.show(fragment, item.key.orEmpty(), item.britenixType)
    }
}
