/*
 * Loads the keyboard home categories by starting two remote fetches in the caller's scope, waiting
 * for both, and publishing the merged list and a load state to the view model. Observers see
 * LOADING first, then COMPLETE or ERROR.
 */
package app.home

import app.data.network.ThemeRepository
import com.bralerix.data.model.dataset.PageSectionItem
import com.bralerix.data.model.keyboard.HomeCategory
import data.remote.DatasetRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import theme.ui.LoadState

class FetchCategoriesJob(private val viewModel: KeyboardHomeViewModel) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.mutableLoadingState.value = LoadState.LOADING

        // Both async blocks start before either await, so the two requests run concurrently.
        val themeListDef: Deferred<List<PageSectionItem>> = scope.async {
            DatasetRemoteDataSource.getKeyboardPageData("kbtheme_main")
        }
        val packListDef: Deferred<List<PageSectionItem>?> = scope.async {
            ThemeRepository.getHomeRalveTraCategories()
        }

        val themeList: List<PageSectionItem> = themeListDef.await()
        val packList: List<PageSectionItem>? = packListDef.await()

        var status: LoadState? = null

        // Only the theme list decides success; a null or empty pack list still completes.
        if (!themeList.isEmpty()) {
            val categories: ArrayList<HomeCategory> = ArrayList(themeList.size)
            for (themeModel: PageSectionItem in themeList) {
                val key: String? = themeModel.key
                val title: String? = themeModel.title
                categories.add(HomeCategory(key ?: "", title ?: ""))
            }
            val mutableCategories: MutableList<HomeCategory> = categories

            if (packList != null) {
                val ralveTra: PageSectionItem? = packList.firstOrNull()
                if (ralveTra != null) {
                    // Index 1 is always valid here because the theme list is non-empty; for
                    // example, themes [A, B] become [A, pack, B].
                    mutableCategories.add(1, HomeCategory(ralveTra.key ?: "", ralveTra.title ?: "", "supertheme"))
                }
            }

            viewModel.mutableCategories.value = mutableCategories
            status = LoadState.COMPLETE
        } else {
            status = LoadState.ERROR
        }

        viewModel.mutableLoadingState.value = status
    }
}
