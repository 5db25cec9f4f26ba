/*
 * Starts a wallpaper search. Null or blank keywords are ignored; otherwise the extra view model's
 * filters are set first, so loadInitial uses them.
 */
package app.recommend

import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment

 class KeywordSearchHandler(
    private val fragment: DownloadRecommendFragment
) : (String?) -> Unit {

    override fun invoke(keyword: String?) {
        if (!keyword.isNullOrBlank()) {
            val viewModel = fragment.extraViewModel
            viewModel.includeInternal = false
            viewModel.category = "wallpaper"
            viewModel.listKey = keyword
            viewModel.loadInitial()
        }
    }
}
