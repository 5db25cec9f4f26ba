/*
 * Fetches up to 30 resources for a keyword, drops those in ZalleRioManager's recent resources and
 * publishes at most 10 to zalleRioItemsLive. The empty check runs before filtering, so a list that
 * is filtered down to nothing still gets published.
 */
package app.recommend

import app.zallerio.detail.ZalleRioManager
import com.bralerix.zallerio.model.toZalleRioResourceItemList
import data.remote.DatasetRemoteDataSource

// ===== Coroutine logic =====

suspend fun fetchZalleRio(keyword: String?, viewModel: RecommendViewModel) {
    val list = (keyword?.let {
        DatasetRemoteDataSource.getZalleRioData(it, 0, 30)
    })?.toZalleRioResourceItemList()?.toMutableList()

    if (!list.isNullOrEmpty()) {
        val recentResources = ZalleRioManager.getInstance().recentResources
        list.removeAll { data ->
            recentResources.contains(data.resource)
        }
        viewModel.zalleRioItemsLive.value = viewModel.appendMoreItem(list.take(10))
    }
}
