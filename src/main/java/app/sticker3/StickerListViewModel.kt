package app.sticker3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.startup2.AppContextHolder
import app.ads.AdCountHelper
import app.data.network.StickerRepository
import app.misc.Sticker2Manager

import com.bralerix.data.model.ResStickerItem
import com.bralerix.ui.list.StickerResViewItem

import data.remote.DatasetRemoteDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import transition.FeedNative

import util.DeviceInfo

import coroutines.DimensionUtils

import java.util.LinkedList

/**
 * Holds the sticker list's paging state, ad placement counters and the LiveData the screen
 * observes; each public* field exposes the same object as its private counterpart.
 */
class StickerListViewModel : ViewModel() {
    /**
     * Count of stickers fetched so far, used as the offset for the next request.
     */
    var pageOffset = 0
    @set:JvmName("setLoadingMoreFlag")
    var isLoadingMore = false
    var adCount = 0
    val listData = MutableLiveData<List<StickerListItem>>()
    val publicListData = listData
    val loadingData = MutableLiveData<Boolean>()
    val publicLoadingData = loadingData
    val emptyData = MutableLiveData<Boolean>()
    val publicEmptyData = emptyData
    /**
     * Ad slot positions waiting for a loaded ad, served in first-come order.
     */
    val pendingPositions = LinkedList<Int>()
    val nextPositionData = MutableLiveData<Int?>()
    val publicNextPositionData = nextPositionData
    val updateData = MutableLiveData<Pair<Int, StickerAdViewItem>?>()
    val publicUpdateData = updateData
    var spanCount = 8
    var hasMore = true

    var keyword: String = ""
    var pendingKeyword: String = ""

    /**
     * Marks each sticker row as added when any group loaded by Sticker2Manager has the same key;
     * the group load runs on Dispatchers.Default and the flags are set on the items in place.
     */
    suspend fun updateAddedStatus(adapterList: List<StickerListItem>) {
        val availableGroups = withContext(Dispatchers.Default) {
            Sticker2Manager.getInstance().loadAllGroups(AppContextHolder.getInstance().context)
        }

        adapterList.filterIsInstance<StickerResViewItem>().forEach {
            it.isAdded = availableGroups.any { g -> g?.key == it.res.key }
        }
    }

    /**
     * Keeps exactly one LazyHolder footer, appending it if absent or replacing it with the new
     * flag; does nothing, not even set the flag, while the list is null.
     */
    fun setLoadingMore(loadingMore: Boolean) {
        val currentList = listData.value?.toMutableList() ?: return
        isLoadingMore = loadingMore
        val index = currentList.indexOfFirst { it is LazyHolder }
        if (index < 0) {
            currentList.add(LazyHolder(isLoadingMore))
        } else {
            currentList[index] = LazyHolder(isLoadingMore)
        }
        listData.value = currentList
    }

    /**
     * New stickers go before the LazyHolder footer so it stays last, then ad slots are added up to
     * the "sticker" ad count.
     */
    suspend fun wrapperListData(newList: List<ResStickerItem>): MutableList<StickerListItem> {
        val listData = newList.map { StickerResViewItem(it, false) }
        val adapterData = this.listData.value?.toMutableList() ?: mutableListOf()
        val index = adapterData.indexOfFirst { it is LazyHolder }
        if (index >= 0) {
            adapterData.addAll(index, listData)
        } else {
            adapterData.addAll(listData)
        }
        val newItemCount = adapterData.size
        // With no ad yet, the first slot may go at index 1; otherwise the scan starts one span
        // after the last ad.
        var lastAdPosition = adapterData.indexOfLast { it is StickerAdViewItem }
        if (lastAdPosition < 0) {
            lastAdPosition = 1
        } else {
            lastAdPosition += spanCount
        }

        // walk back from the end, inserting ads where (i - 1) is a multiple of spanCount
        if (adCount < AdCountHelper.getAdCount("sticker") && lastAdPosition <= newItemCount - 1) {
            // Walking down means an insert never shifts indices still to be checked; with
            // spanCount 8, 20 rows and no ad, slots land at 17, 9 and 1, unless the ad count cap
            // is reached first.
            for (i in newItemCount - 1 downTo lastAdPosition) {
                if (adCount < AdCountHelper.getAdCount("sticker") && (i - 1) % spanCount == 0) {
                    adCount++
                    adapterData.add(i, StickerAdViewItem(null))
                }
            }
        }
        return adapterData
    }

    /** An ad slot came into view without an ad: it waits its turn for the next loaded ad. */
    fun onStickerAdsEmpty(position: Int) {
        // A position is queued only once, however often its slot reports empty.
        if (!pendingPositions.contains(position)) {
            pendingPositions.offerLast(position)
        }
        // Only one position is published at a time; the next comes from onStickerAdded.
        if (nextPositionData.value == null) {
            nextPositionData.value = pendingPositions.pollFirst()
        }
    }

    /**
     * Fills the published slot with the next FeedNative ad, if one is ready, and moves on to the
     * next queued position either way.
     */
    fun onStickerAdded(originPosition: Int) {
        val list = listData.value ?: return
        if (originPosition >= 0 && originPosition < list.size) {
            val ad = FeedNative.nextAd()
            if (ad != null) {
                val newAdItem = StickerAdViewItem(ad)
                (list as MutableList<StickerListItem>)[originPosition] = newAdItem
                updateData.value = Pair(originPosition, newAdItem)
            }
        }
        nextPositionData.value = pendingPositions.pollFirst()
    }

    fun fetchInitial() {
        // calculate span count
        val context = AppContextHolder.getInstance().context
        if (context != null) {
            // Span count is the usable width plus 60dp, divided by a 110dp item width, but never
            // below 8.
            val width = DeviceInfo.screenWidth(context) - DimensionUtils.dpToPx(context, 136f)
            val itemWidth = DimensionUtils.dpToPx(context, 110f)
            spanCount = (DimensionUtils.dpToPx(context, 60f) + width) / itemWidth
            if (spanCount < 8) spanCount = 8
        }

        viewModelScope.launch {
            loadingData.value = true
            emptyData.value = false
            // Paging, ad count and list are reset before the request, so wrapperListData starts
            // from an empty list.
            pageOffset = 0
            adCount = 0
            listData.value = emptyList()
            // An empty keyword loads the default list; otherwise the search endpoint is queried
            // with a page limit of 20.
            val items = if (keyword.isEmpty()) {
                StickerRepository.fetchStickerList(pageOffset)
            } else {
                DatasetRemoteDataSource.instance.getStickerList(
                    key = keyword,
                    offset = pageOffset,
                    limit = 20
                )
            }
            loadingData.value = false
            // An empty result raises emptyData and leaves the list empty.
            if (items.isEmpty()) {
                emptyData.value = true
                return@launch
            }
            pageOffset += items.size
            val wrappered = wrapperListData(items)
            updateAddedStatus(wrappered)
            listData.value = wrappered
        }
    }

    /**
     * Rechecks added flags on a copy of the current list and republishes it.
     */
    fun updateStickerList() {
        val currentList = (listData.value ?: return).toMutableList()
        viewModelScope.launch {
            updateAddedStatus(currentList)
            listData.value = currentList
        }
    }
}
