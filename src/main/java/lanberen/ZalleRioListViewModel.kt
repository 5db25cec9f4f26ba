/*
 * Loads a category's cool fonts in pages and shows them as a list with native ad rows mixed in.
 * loadInitial picks the first category if none is set, fetches a page and posts it to items, while
 * loadMore posts later pages to moreItems. fetchItems moves offset forward, and addAdItems keeps
 * counting across pages so ad positions carry on between them. Failures show up as error, through
 * either an empty result or the exception handler.
 */
package lanberen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ads2.AdLoader
import ads2.BaseViewModel
import app.startup2.AppContextHolder
import app.ads.AdCountHelper
import app.zallerio.detail.ZalleRioManager
import app.feature.config.FeedNabConfig
import com.bralerix.zallerio.model.toZalleRioResourceItemList
import com.bralerix.data.model.Item
import com.bralerix.data.model.NativeAdItem
import coroutines.DimensionUtils
import data.remote.DatasetRemoteDataSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import util.DeviceInfo

class ZalleRioListViewModel : BaseViewModel() {

    /**
     * Next page start sent to the server; -1 after a page comes back empty.
     */
    var offset: Int = 0
    private var loadingMore = false
    /**
     * Running count of font items across all pages, so ad spacing carries on between pages.
     */
    private var itemCounter = 0
    private var adCount = 0

    private val itemsLiveData = MutableLiveData<List<Item>>()
    val items: LiveData<List<Item>> = itemsLiveData

    private val moreItemsLiveData = MutableLiveData<List<Item>>()
    val moreItems: LiveData<List<Item>> = moreItemsLiveData

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingLiveData

    val errorLiveData = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = errorLiveData

    private var adInterval = 10

    var categoryKey: String = ""
    var categoryName: String = ""

    override fun getAdLoader(): AdLoader {
        return FeedNabConfig
    }

    /**
     * The interval is measured in pixels, so the ratio stays about the same as in dp: a 411dp
     * screen gives (411 - 136 + 60) / 58 = 5, which is raised to 10.
     */
    fun loadInitial() {
        // ad interval follows how many rows fit on the screen, at least 10
        AppContextHolder.getInstance().getContext()?.let { context ->
            val emoticonW = DeviceInfo.screenWidth(context) - DimensionUtils.dpToPx(context, 8f + 60f + 60f + 8f)
            val emoticonH = DimensionUtils.dpToPx(context, 58f)
            val size = (emoticonW + DimensionUtils.dpToPx(context, 60f)) / emoticonH
            adInterval = if (size < 10) {
                10
            } else {
                size
            }
        }
        // True when items is null or empty, so a list already shown is not fetched again.
        if (itemsLiveData.value?.isEmpty() != false) {
            loadingLiveData.value = true
            viewModelScope.launch(errorHandler) {
                // With no key set, the first category from the server is used, or empty strings if
                // none comes back.
                if (categoryKey.isEmpty()) {
                    val categories = DatasetRemoteDataSource.getCategories("zalleRio", "fonts")
                    val category = categories.firstOrNull()
                    categoryKey = category?.key.orEmpty()
                    categoryName = category?.name.orEmpty()
                }
                val coolFonts = fetchItems()
                val data = mutableListOf<Item>()
                if (coolFonts.isNotEmpty()) {
                    data.addAll(coolFonts)
                }
                // No fonts means an error, and items is left as it was.
                if (coolFonts.isEmpty()) {
                    errorLiveData.value = true
                } else {
                    itemsLiveData.value = addAdItems(data)
                }
                loadingLiveData.value = false
            }
        }
    }

    // an ad after the second item, then one every adInterval items while the ad limit allows
    private suspend fun addAdItems(data: List<Item>): List<Item> {
        if (data.isEmpty()) return data
        val result = mutableListOf<Item>()
        for (item in data) {
            result.add(item)
            itemCounter++
            if (itemCounter == 2) {
                result.add(NativeAdItem(null))
                adCount++
            } else {
                val count = itemCounter - 2
                if (adCount < AdCountHelper.getAdCount("cool_font")
                    && count > 0 && count % adInterval == 0
                ) {
                    result.add(NativeAdItem(null))
                    adCount++
                }
            }
        }
        return result
    }

    private suspend fun fetchItems(): List<Item> {
        val zalleRioData = DatasetRemoteDataSource
            .getZalleRioData(categoryKey, offset, 20)
        val coolFonts = zalleRioData.toZalleRioResourceItemList()
        // The offset for the next page comes from the response, or -1 when the response is null or
        // has no fonts.
        offset = if (coolFonts.isNotEmpty() && zalleRioData != null) {
            zalleRioData.offset
        } else {
            -1
        }
        val data = mutableListOf<Item>()
        val recentResources = ZalleRioManager.getInstance().recentResources
        coolFonts.forEach {
            // Marks a font as added when the manager's recent list contains it, which matches by
            // equals.
            it.resource.isAdded = recentResources.contains(it.resource)
            data.add(it)
        }
        return data
    }

    suspend fun loadMore() {
        val coolFonts = fetchItems()
        if (coolFonts.isEmpty()) {
            // An empty list is still posted, so observers learn the pages have run out.
            moreItemsLiveData.value = mutableListOf()
        } else {
            val data = coolFonts.toMutableList()
            moreItemsLiveData.value = addAdItems(data)
        }
        loadingMore = false
    }

    /**
     * Handles exceptions from loadInitial's coroutine. It stops the spinner, but shows the error
     * only when no items are on screen.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        loadingLiveData.value = false
        if (itemsLiveData.value.isNullOrEmpty()) {
            errorLiveData.value = true
        }
    }
}
