/*
 * A no-argument callback that opens the zalleRio list screen, which starts only when a key is
 * stored.
 */
package app.recommend

import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment

class ZalleRioOpener(private val fragment: DownloadRecommendFragment) : () -> Unit {
    override fun invoke() {
        fragment.recommendViewModel.openZalleRio(fragment.requireContext())
    }
}
