/*
 * Loads the first batch of items: it raises the loading flag, looks up a category keyword if none
 * is held yet, and fetches up to 20 items for that keyword and page from the current loadState.
 * Then it advances loadState and publishes the mapped items.
 */
package app.britenix.viewmodel

import app.britenix.BritenixType
import data.remote.BritenixRepository

class FetchInitialCoroutine(private val viewModel: BritenixViewModel) {

    suspend fun run() {
        viewModel.loadingLive.value = true
        viewModel.hasMoreLive.value = false

        if (viewModel.keyword.isEmpty()) {
            // The current page code selects the type, and a code that matches no type falls back
            // to BRITENIX.
            val type = BritenixType.values().find { it.code == viewModel.currentPage }
                ?: BritenixType.BRITENIX
            viewModel.keyword =
                BritenixRepository.instance.getOnlineBritenixCategory(
                    type,
                    when (type) {
                        BritenixType.BRITENIX -> "britenix"
                        BritenixType.TEXT_ART -> "textart"
                        BritenixType.QUOTE -> "quote"
                    },
                ).key.orEmpty()
        }

        // If no category key was found, loading stops here with hasMoreLive set to true and no
        // items published.
        if (viewModel.keyword.isEmpty()) {
            viewModel.loadingLive.value = false
            viewModel.hasMoreLive.value = true
            return
        }

        val data =
            BritenixRepository.instance
                .getOnlineBritenixList(
                    viewModel.keyword,
                    viewModel.currentPage,
                    viewModel.loadState,
                    20,
                )

        viewModel.loadingLive.value = false
        if (data.isEmpty()) {
            viewModel.hasMoreLive.value = true
            return
        }

        // loadState grows by the batch size (0 becomes 20 after a full batch) and is passed to the
        // next list request.
        viewModel.loadState += data.size
        viewModel.itemsLive.value = viewModel.loadItems(data, viewModel.currentPage)
    }
}
