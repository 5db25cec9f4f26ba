/*
 * Loads a page of up to 20 theme entries starting at offset pageCount and advances pageCount by
 * the number received. It then publishes at most 10 as ThemeItems to stickerItemsLive and clears
 * loadCompleted.
 */
package app.recommend

import com.bralerix.data.model.ThemeItem
import com.bralerix.data.model.dataset.toThemeList
import data.remote.DatasetRemoteDataSource

suspend fun fetchTheme(viewModel: RecommendViewModel) {
    val themeRequestKey = viewModel.themeRequestKey
    val count = viewModel.pageCount
    val list = DatasetRemoteDataSource.getKeyboardSectionData(themeRequestKey, count, 20)
    viewModel.pageCount += list.size
    if (list.isEmpty()) return

    val themeList = list.toThemeList()
    val themeItems = themeList.themeList?.map {
        ThemeItem(it)
    }.orEmpty()

    viewModel.stickerItemsLive.value = viewModel.appendMoreItem(themeItems.take(10))
    viewModel.loadCompleted = false
}
