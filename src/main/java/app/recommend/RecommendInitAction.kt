/*
 * Asks the recommend view model to open themes; requireContext throws if the fragment is detached.
 */
package app.recommend

import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment

 class RecommendInitAction(
    private val fragment: DownloadRecommendFragment
) : () -> Unit {

    override fun invoke() {
        fragment.recommendViewModel.openThemes(fragment.requireContext())
    }
}
