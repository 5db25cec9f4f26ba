/*
 * Holds the state of an auto-wallpaper detail screen. Each piece is a private-style
 * MutableLiveData paired with a read-only LiveData view, alongside plain mutable fields for
 * selection, settings and tracking context. The loading code fills childItemsLiveData and then
 * calls updateCounts, which derives the selected and unlocked counts. The tracking methods start
 * from the shared spec built by buildTrackSpec and add one event-specific extra.
 */
package app.selledor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralerix.selledor.data.SelleDorChildItem
import com.bralerix.selledor.data.SelleDorSetting
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.isFree
import com.bralerix.data.model.wallpaper.isLocked
import com.bralerix.plugin.track.TrackSpec
import app.util.click.ErrorState
import subscribe.Subscribe2
import track.EventTracker
import track.TrackSpecUtils

class AutoWallpaperViewModel : ViewModel() {

    val wallpaperLiveData = MutableLiveData<Wallpaper>()
    val childItemsLiveData = MutableLiveData<List<SelleDorChildItem>>()
    val childItems: LiveData<List<SelleDorChildItem>> = childItemsLiveData
    val loadingLiveData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingLiveData
    val notFoundLiveData = MutableLiveData<Boolean>()
    val notFound: LiveData<Boolean> = notFoundLiveData
    val selectedCountLiveData = MutableLiveData<Int>()
    val selectedCount: LiveData<Int> = selectedCountLiveData
    val unlockedCountLiveData = MutableLiveData<Int>()
    val unlockedCount: LiveData<Int> = unlockedCountLiveData
    val unlockResultLiveData = MutableLiveData<ErrorState<Boolean>>()
    val unlockResult: LiveData<ErrorState<Boolean>> = unlockResultLiveData
    val unlockDialogLiveData = MutableLiveData<ErrorState<Boolean>>()
    val unlockDialog: LiveData<ErrorState<Boolean>> = unlockDialogLiveData

    var selectedItem: SelleDorChildItem? = null
    var clickType = "preview"
    var pageName = ""
    var setting = SelleDorSetting()
    var wallpaperKey = ""
    /**
     * This is read once, when the ViewModel is built, so a subscription change during the screen's
     * life is not seen here.
     */
    val subscribed = Subscribe2.instance.isSubscribed()

    /**
     * All values come from the wallpaper currently in wallpaperLiveData. Before one is loaded,
     * title and key fall back to empty strings.
     */
    fun buildTrackSpec(): TrackSpec {
        return TrackSpec().apply {
            // The qualified this is needed because TrackSpec has its own pageName inside apply. A
            // bare name would assign that property to itself.
            pageName = this@AutoWallpaperViewModel.pageName
            type = "wallpaper"
            title = wallpaperLiveData.value?.title.orEmpty()
            key = wallpaperLiveData.value?.key.orEmpty()
            putExtra(
                "unlock_list",
                if (wallpaperLiveData.value.isFree()) "free" else "ad",
            )
            putExtra("rs_type", "Auto Wall")
        }
    }

    /**
     * With phone unlock on and double tap off, the result is "on_off_" followed by intervalName,
     * an underscore, and specificName.
     */
    fun settingsKey(): String {
        return "${if (setting.phoneUnlockEnable) "on" else "off"}_" +
            "${if (setting.doubleTapEnable) "on" else "off"}_" +
            "${setting.intervalName}_" +
            setting.specificName
    }

    /**
     * If the list is null, this returns without posting anything, so the previously shown counts
     * stay as they were.
     */
    fun updateCounts() {
        val items = childItemsLiveData.value ?: return
        var selectedCount = 0
        items.forEach { if (it.isSelect) selectedCount++ }
        var unlockedCount = 0
        if (items.isNotEmpty()) {
            items.forEach { if (!it.isLocked()) unlockedCount++ }
        }
        // Setting value directly requires the main thread.
        selectedCountLiveData.value = selectedCount
        unlockedCountLiveData.value = unlockedCount
    }

    /**
     * cnt counts the selected items. It is sent as "0" when the list is null or empty.
     */
    fun trackApply() {
        val items = childItemsLiveData.value
        var cnt = 0
        if (items?.isNotEmpty() == true) {
            items.forEach { if (it.isSelect) cnt++ }
        }
        val spec = buildTrackSpec().apply {
            putExtra("cnt", "$cnt")
        }
        EventTracker.dispatchEvent(
            1,
            "rs_detail_page",
            "apply_click",
            TrackSpecUtils.toBundle(spec),
        )
    }

    /**
     * A null type keeps the previous clickType, which starts as "preview", so the last non-null
     * type carries over to later clicks.
     */
    fun trackUnlockClick(type: String?) {
        if (type != null) {
            clickType = type
        }
        val spec = buildTrackSpec().apply {
            putExtra("click_type", clickType)
        }
        EventTracker.dispatchEvent(
            1,
            "rs_detail_page",
            "unlock_click",
            TrackSpecUtils.toBundle(spec),
        )
    }
}
