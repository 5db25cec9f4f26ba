/*
 * Passes a new item list to the fragment's updateWallpapers, always with false as the flag.
 */
package app.recommend

import com.bralerix.data.model.Item
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment

 class ListUpdateNoReset(
    private val fragment: DownloadRecommendFragment
) : (List<Item>) -> Unit {

    override fun invoke(p1: List<Item>) {
        fragment.updateWallpapers(p1, false)
    }
}
