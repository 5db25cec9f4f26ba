/*
 * Hands a list to the text-art adapter, and does nothing while that adapter is null.
 */
package app.recommend

import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment

 class RecommendListSubmitter (
    private val fragment: DownloadRecommendFragment
) : (List<Any>) -> Unit {

    override fun invoke(p1: List<Any>) {
        fragment.textArtAdapter?.setItems(p1)
    }
}
