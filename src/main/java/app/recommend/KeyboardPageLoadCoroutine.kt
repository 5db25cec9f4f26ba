/*
 * Loads the "recommend" keyboard page layout. For the first entry of each layout item, it stores
 * that entry's key on the view model and launches the fetch that matches its type in
 * viewModelScope. The theme fetch (type 6) starts only while loadCompleted is false, and the
 * text-art fetch (type 8) only while loadingStarted is false. This code sets each flag before
 * launching, and the fetch clears it when it finishes. Types 7 and 10 launch a fetch every time
 * they appear.
 */
package app.recommend

import androidx.lifecycle.viewModelScope
import com.bralerix.data.model.dataset.toLayoutList
import data.remote.DatasetRemoteDataSource
import kotlinx.coroutines.launch

// ===== Coroutine logic =====

suspend fun getKeyboardPageData(viewModel: RecommendViewModel) {
    val list = DatasetRemoteDataSource.getKeyboardPageData("recommend")
    if (list.isEmpty()) return

    val keyboardPageResp = list.toLayoutList()
    val layoutList = keyboardPageResp.layoutList

    layoutList?.forEach { layoutItem ->
        val items = layoutItem.items
        if (items != null && items.size > 0) {
            items[0].let {
                // This is set for every non-empty layout item before the type is matched, so types
                // with no branch still update errorLive.
                viewModel.errorLive.value = Pair(it.type, layoutItem.title)

                when (it.type) {
                    0 -> {
                        viewModel.requestKeyLive.value = it.key
                    }
                    6 -> {
                        val key = it.key ?: ""
                        viewModel.themeRequestKey = key
                        // Paging restarts here so that fetchTheme begins at offset 0 for the new
                        // key.
                        viewModel.pageCount = 0
                        if (!viewModel.loadCompleted && key.isNotEmpty()) {
                            viewModel.loadCompleted = true
                            viewModel.viewModelScope.launch {
                                fetchTheme(viewModel)
                            }
                        }
                    }
                    7 -> {
                        viewModel.zalleRioRequestKey = it.key
                        viewModel.viewModelScope.launch { fetchZalleRio(it.key, viewModel) }
                    }
                    10 -> {
                        viewModel.stickerRequestKey = it.key
                        viewModel.viewModelScope.launch { fetchSticker(it.key, viewModel) }
                    }
                    8 -> {
                        viewModel.recommendPageKey = it.key ?: ""
                        if (!viewModel.loadingStarted) {
                            val needLoad = it.key?.isNotEmpty() == true
                            if (needLoad) {
                                viewModel.loadingStarted = true
                                viewModel.viewModelScope.launch {
                                    fetchTextArt(viewModel)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
