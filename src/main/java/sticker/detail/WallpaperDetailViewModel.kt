/*
 * Keeps the related-wallpaper list for the detail page and pages through it in viewModelScope
 * coroutines. fetchRelatedWallpapers runs loadInitial one call at a time. loadMoreRecommendations
 * shows a loading row, then calls loadMore, which removes that row and moves offset and hasMore
 * forward. An inner ad listener puts a native ad where the placeholder row is once an ad loads.
 * The listener is unregistered from AdManager when the view model is cleared.
 */
package sticker.detail

import ads.AdManager
import ads.events.AdEventListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralerix.data.model.LoadingItem
import kotlinx.coroutines.launch
import app.ads2.ViewAd
import com.bralerix.data.model.AdPlaceholderItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.wallpaper.Wallpaper

class WallpaperDetailViewModel : ViewModel() {

    var wallpaper: Wallpaper? = null

    val items = MutableLiveData<List<Item>>()
    val itemsData: LiveData<List<Item>> = items

    val errorState = MutableLiveData<Boolean>()
    val errorStateData: LiveData<Boolean> = errorState

    var hasMore = true
    var isLoading = false
    var isLoadingMore = false
    var registered = false

    /** True while the page waits for a reward video before unlocking. */
    var waitingReward = false
    /**
     * Paging cursor sent to the repository; loadMore replaces it with the offset each response
     * returns.
     */
    var offset = 0

    val adListener = WallpaperAdListener()

    /** Loads the wallpaper resource and the first page of related wallpapers. */
    fun fetchRelatedWallpapers() {
        // The flag is cleared in finally, so a failed load does not block later calls.
        if (isLoading) return
        isLoading = true
        viewModelScope.launch {
            try {
                loadInitial()
            } finally {
                isLoading = false
            }
        }
    }

    /** Loads the next page of recommendations, if any. */
    fun loadMoreRecommendations() {
        // Skips while the first load or another page is running, and once paging has ended.
        if (isLoading || isLoadingMore || !hasMore) return
        isLoadingMore = true
        val current = items.value.orEmpty()
        // Adds the loading row only once, so repeated calls never show two spinners.
        if (LoadingItem !in current) items.value = current + LoadingItem
        viewModelScope.launch {
            try {
                loadMore()
            } finally {
                isLoadingMore = false
            }
        }
    }

    override fun onCleared() {
        AdManager.unregister(adListener)
        registered = false
        super.onCleared()
    }

    inner class WallpaperAdListener : AdEventListener {
        override fun onAdEvent(viewAd: ViewAd) {}
        override fun onRewardEarned(oid: String) {}
        override fun onAdClosed(oid: String) {}
        override fun onAdLoadStarted(oid: String) {}
        override fun onAdLoaded(oid: String) {
            val value = items.value ?: return
            // Only one native ad is placed; an existing NativeAdItem stops any further swap.
            if (value.count { it is NativeAdItem } > 0) return
            val newItems = value.toMutableList()
            val ad = AdManager.getNativeAd() ?: return
            val index = newItems.indexOf(AdPlaceholderItem)
            // Without a placeholder the list is posted again unchanged.
            if (index != -1) {
                newItems[index] = NativeAdItem(ad)
            }
            items.value = newItems
        }

        override fun onAdShowed(oid: String) {}
        override fun onAdFailedToShow(oid: String, errorMsg: String?) {}
    }

}
