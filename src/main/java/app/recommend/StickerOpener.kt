/*
 * A no-argument callback that opens the sticker list screen through the fragment's view model.
 */
package app.recommend

import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment

class StickerOpener(private val fragment: DownloadRecommendFragment) : () -> Unit {
    override fun invoke() {
        fragment.recommendViewModel.openStickers(fragment.requireContext())
    }
}
