/*
 * Fetches up to 30 stickers for a keyword, drops those the view model marks as added, and
 * publishes at most 10 to themeItemsLive. For example, if 30 are fetched and 25 are added, 5 are
 * shown.
 */
package app.recommend

import com.bralerix.ui.list.StickerResViewItem
import data.remote.DatasetRemoteDataSource

suspend fun fetchSticker(keyword: String?, viewModel: RecommendViewModel) {
    val stickerItems = keyword?.let {
        DatasetRemoteDataSource.getStickerList(it, 0, 30)
    }.orEmpty().map {
        StickerResViewItem(it, false)
    }

    val list = stickerItems.toMutableList()
    if (list.isNotEmpty()) {
        viewModel.updateAddedStatus(list)
        list.removeAll { item -> item.isAdded }
        viewModel.themeItemsLive.value = viewModel.appendMoreItem(list.take(10))
    }
}
