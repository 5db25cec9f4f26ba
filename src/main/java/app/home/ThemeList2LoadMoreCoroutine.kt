/*
 * Loads the next page of up to 20 keyboard themes from offset and posts them, wrapped as page
 * items, to moreItemsLiveData.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.bralerix.data.model.Item
import com.bralerix.data.model.ThemePageItem
import data.remote.DatasetRemoteDataSource
import kotlinx.coroutines.launch

fun ThemeList2ViewModel.loadMore() {
    // loadingMore blocks overlapping requests until the launched coroutine clears it on either
    // exit path.
    if (loadingMore || !hasMore) return
    loadingMore = true

    viewModelScope.launch {
        val themes = DatasetRemoteDataSource.getKeyboardSectionData(category, offset, 20)

        if (themes.isNullOrEmpty()) {
            hasMore = false
            moreItemsLiveData.value = ArrayList<Item>()
            loadingMore = false
            return@launch
        }

        hasMore = true

        val pageItems = themes.map { ThemePageItem(it) }

        val display = wrapItems(pageItems)
        moreItemsLiveData.value = display
        // Offset advances by the count actually received, e.g. from 0 to 20 after a full page.
        offset += themes.size
        loadingMore = false
    }
}
