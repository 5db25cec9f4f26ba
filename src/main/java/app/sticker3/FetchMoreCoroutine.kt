/*
 * Loads the next page of stickers on the view model's scope, using the plain list when keyword is
 * empty and the keyword search otherwise. It then advances the offset and publishes the wrapped
 * page, with its added status updated.
 */
package app.sticker3

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import app.data.network.StickerRepository

import data.remote.DatasetRemoteDataSource

fun StickerListViewModel.fetchMore() {
    viewModelScope.launch {
        setLoadingMore(true)
        val items = if (keyword.isEmpty()) {
            StickerRepository.fetchStickerList(pageOffset)
        } else {
            DatasetRemoteDataSource.instance.getStickerList(
                key = keyword,
                offset = pageOffset,
                limit = 20
            )
        }
        setLoadingMore(false)
        if (items.isEmpty()) {
            hasMore = false
            return@launch
        }
        hasMore = true
        // The offset grows by the number of items actually returned, e.g. an offset of 40 plus 20
        // items gives 60.
        pageOffset += items.size
        val wrapped = wrapperListData(items)
        updateAddedStatus(wrapped)
        listData.value = wrapped
    }
}
