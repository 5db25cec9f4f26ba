/*
 * Loads the next batch: it shows a placeholder ad item at the end of the current list while
 * fetching, then publishes what loadItems returns for the new batch and clears isLoading.
 */
package app.britenix.viewmodel

import data.remote.BritenixRepository

class FetchMoreCoroutine(private val viewModel: BritenixViewModel) {

    suspend fun run() {
        // If the list is still null, no placeholder is added and isLoading is never set to true,
        // but the fetch still runs.
        viewModel.itemsLive.value?.let {
            viewModel.isLoading = true
            viewModel.itemsLive.value = it + BritenixAdItem()
        }

        val data =
            BritenixRepository.instance
                .getOnlineBritenixList(
                    viewModel.keyword,
                    viewModel.currentPage,
                    viewModel.loadState,
                    20,
                )

        if (data.isEmpty()) {
            // Nothing more to load
            viewModel.loadState = -1
        } else {
            viewModel.loadState += data.size
        }

        // loadItems runs even for an empty batch, so the list is replaced either way.
        viewModel.itemsLive.value = viewModel.loadItems(data, viewModel.currentPage)
        viewModel.isLoading = false
    }
}
