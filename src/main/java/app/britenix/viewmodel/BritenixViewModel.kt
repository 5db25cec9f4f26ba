/*
 * Keeps a paged list of items with ad slots mixed in, exposing it and its loading, paging and
 * error flags as read-only LiveData over mutable fields. requestLoad picks an initial or follow-up
 * fetch coroutine from loadState, and loadItems appends fetched items, spacing ads under a shared
 * adCount cap. updateItem and replaceItem edit a copy of the list and republish it, so they must
 * run on the main thread.
 */
package app.britenix.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdCountHelper
import app.analytics3.TaFeedNaBase
import com.bralerix.ui.britenix.list.BritenixListItem
import com.bralerix.ui.britenix.list.BritenixViewItem
import kotlinx.coroutines.launch
import java.util.LinkedList

class BritenixViewModel : ViewModel() {

  companion object {
    const val STATE_LOADING = -1
    const val STATE_EMPTY = 0
  }

  /**
   * STATE_LOADING makes requestLoad return at once, whatever isLoading says.
   */
  var loadState = STATE_EMPTY
  var isLoading = false
  /**
   * Counts every slot inserted, spacers included, and is checked against the textart cap from
   * AdCountHelper.
   */
  var adCount = 0

  val itemsLive = MutableLiveData<List<BritenixListItem>?>()
  val items: LiveData<List<BritenixListItem>?> = itemsLive

  /**
   * updateItem hands these out one at a time through positionLive.
   */
  val pendingPositions = LinkedList<Int>()
  val positionLive = MutableLiveData<Int?>()
  val position: LiveData<Int?> = positionLive

  val loadingLive = MutableLiveData<Boolean>()
  val loading: LiveData<Boolean> = loadingLive

  val hasMoreLive = MutableLiveData<Boolean>()
  val hasMore: LiveData<Boolean> = hasMoreLive

  val errorLive = MutableLiveData<Boolean>()
  val error: LiveData<Boolean> = errorLive

  val maxAdNum = 3

  var keyword = ""
  var currentPage = 1

  /** Which list this is: the resource type ([currentPage]) and its catalogue category ([keyword]). */
  fun setCategory(type: Int, category: String) {
    currentPage = type
    keyword = category
  }

  fun unlockItem(item: BritenixViewItem) {
    viewModelScope.launch { UnlockItemCoroutine(this@BritenixViewModel, item).run() }
  }

  /**
   * Writes predicate(item) over the first view item with the same key; a null list or no match
   * leaves itemsLive untouched.
   */
  fun replaceItem(item: BritenixViewItem, predicate: (BritenixViewItem) -> BritenixViewItem) {
    val items = itemsLive.value ?: return
    val replaceItems = items.toMutableList()
    val itemPosition = replaceItems.indexOfFirst { it is BritenixViewItem && it.key == item.key }
    if (itemPosition >= 0) {
      replaceItems[itemPosition] = predicate(item)
      itemsLive.value = replaceItems
    }
  }

  suspend fun loadItems(source: List<BritenixViewItem>, type: Int): List<BritenixListItem> {
    val oldItems = itemsLive.value?.filter { it !is BritenixAdItem }?.toMutableList() ?: mutableListOf()
    val pageSize = if (type == 2) 1 else 4

    val lastAdIndex = oldItems.indexOfLast { it is BritenixAdViewItem }
    // With 10 old items and the last ad at index 8, 3 - 2 + 1 = 2, so the next ad goes before new
    // item 2, three items after the old ad.
    val adInterval = if (lastAdIndex >= 0) {
      maxAdNum - (oldItems.size - lastAdIndex) + 1
    } else {
      pageSize - oldItems.size
    }

    // An ad slot goes in every maxAdNum items, keeping the spacing from the last ad already in the list
    source.filter { it.britenixType == type }.forEachIndexed { index, item ->
      if (adCount < AdCountHelper.getAdCount("textart") &&
          (index - adInterval) % maxAdNum == 0 &&
          (lastAdIndex != -1 || index != 0) &&
          index < source.size - 1) {
        val ad = when (type) {
          1 -> TaFeedNaBase.FEED_NA_KIND_A
          2 -> TaFeedNaBase.FEED_NA_KIND_C
          3 -> TaFeedNaBase.FEED_NA_KIND_B
          else -> TaFeedNaBase.FEED_NA_KIND_A
        }.fetchAd()
        // A failed fetch still fills the slot with a spacer and still counts toward adCount.
        oldItems.add(ad?.let { BritenixAdViewItem(it) } ?: BritenixSpacerItem())
        adCount++
      }
      oldItems.add(item)
    }
    return oldItems
  }

  fun updateItem(position: Int, type: Int) {
    val list = (itemsLive.value ?: return).toMutableList()
    if (position in 0 until list.size) {
      val ad = when (type) {
        1 -> TaFeedNaBase.FEED_NA_KIND_A
        2 -> TaFeedNaBase.FEED_NA_KIND_C
        3 -> TaFeedNaBase.FEED_NA_KIND_B
        else -> TaFeedNaBase.FEED_NA_KIND_A
      }.fetchAd()
      if (ad != null) {
        list[position] = BritenixAdViewItem(ad)
        itemsLive.value = list
      }
    }
    // Runs even when no ad came back or the position was out of range; an empty queue posts null.
    positionLive.value = pendingPositions.pollFirst()
  }

  fun requestLoad() {
    if (loadState == STATE_LOADING) return

    // Above STATE_EMPTY only a follow-up page is fetched, skipped while isLoading; any other value
    // starts an initial fetch.
    if (loadState > STATE_EMPTY) {
      if (!isLoading) {
        viewModelScope.launch { FetchMoreCoroutine(this@BritenixViewModel).run() }
      }
    } else {
      viewModelScope.launch { FetchInitialCoroutine(this@BritenixViewModel).run() }
    }
  }
}
