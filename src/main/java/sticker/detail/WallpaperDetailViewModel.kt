package sticker.detail

import ads.AdManager
import ads.events.AdEventListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
    var offset = 0

    val adListener = WallpaperAdListener()

    override fun onCleared() {
        AdManager.unregister(adListener)
        registered = false
        super.onCleared()
    }

    inner class WallpaperAdListener : AdEventListener {
        override fun onAdEvent(ad: ViewAd?) {}
        override fun onAdRewardEarned(oid: String) {}
        override fun onAdClose(oid: String) {}
        override fun onAdLoadStart(oid: String) {}
        override fun onAdLoadSuccess(oid: String) {
            val value = items.value ?: return
            if (value.count { it is NativeAdItem } > 0) return
            val newItems = value.toMutableList()
            val ad = AdManager.getNativeAd() ?: return
            val index = newItems.indexOf(AdPlaceholderItem)
            if (index != -1) {
                newItems[index] = NativeAdItem(ad)
            }
            items.value = newItems
        }

        override fun onAdShow(oid: String) {}
        override fun onAdShowError(oid: String, msg: String?) {}
    }

}
