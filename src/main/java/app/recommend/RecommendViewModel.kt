/*
 * Keeps the recommendation page's state: each row's list goes out through its own LiveData, with
 * read-only views for observers, while request keys, paging flags and the page name serve the
 * screens and events started from the rows. Sticker refreshes run in viewModelScope, read the
 * stored groups on the IO dispatcher and then post the list.
 */
package app.recommend

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.misc.Sticker2Manager
import app.startup2.AppContextHolder
import com.bralerix.data.model.Item
import com.bralerix.data.model.MoreViewItem
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.list.StickerResViewItem
import com.bralerix.ui.themes.download.recommend.zallerio.RecommendZalleRioActivity
import com.bralerix.ui.themes.download.recommend.sticker.RecommendStickerActivity
import com.bralerix.ui.themes.download.recommend.theme.RecommendThemeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import track.EventTracker
import track.TrackSpecUtils

class RecommendViewModel : ViewModel() {
    val errorLive = MutableLiveData<Pair<Int, String>>()
    val themeItemsLive = MutableLiveData<List<Item>>()
    val themeLive: LiveData<List<Item>> = themeItemsLive
    val stickerItemsLive = MutableLiveData<List<Item>>()
    val stickerLive: LiveData<List<Item>> = stickerItemsLive
    val zalleRioItemsLive = MutableLiveData<List<Item>>()
    val zalleRioLive: LiveData<List<Item>> = zalleRioItemsLive
    val britenixItemsLive = MutableLiveData<List<Item>>()
    val britenixLive: LiveData<List<Item>> = britenixItemsLive
    val requestKeyLive = MutableLiveData<String>()
    val requestKeyLiveData = requestKeyLive as LiveData<String>

    var stickerRequestKey: String? = null
    var themeRequestKey = ""
    var zalleRioRequestKey: String? = null
    var recommendPageKey = ""

    var loadingStarted: Boolean = false
    var pageCount: Int = 0
    var loadCompleted: Boolean = false

    var pageName = ""

    /** Loads the recommendation page: each of its rows then loads its own list. */
    fun loadKeyboardPageContent() {
        viewModelScope.launch { getKeyboardPageData(this@RecommendViewModel) }
    }

    /** The sticker row again, with the added state of each pack read anew. */
    fun refreshStickerItems(stickers: List<Item>) {
        viewModelScope.launch {
            // Items that are not sticker items are dropped before their added state is checked.
            UpdateStickerListJob(this@RecommendViewModel, stickers.filterIsInstance<StickerResViewItem>()).invokeSuspend()
        }
    }

    /**
     * For example, three items become four with a MoreViewItem last; an empty list stays empty, so
     * no "more" cell appears.
     */
    fun appendMoreItem(list: List<Item>): List<Item> {
        val result = list.toMutableList()
        if (list.isNotEmpty()) result.add(MoreViewItem())
        return result
    }

    suspend fun updateAddedStatus(stickers: List<StickerResViewItem>) {
        // Reads all saved groups on the IO dispatcher; when there are none, the default groups are
        // saved, but this block still returns the empty list, so every sticker is then marked not
        // added.
        val all = withContext(Dispatchers.IO) {
            val allGroups = Sticker2Manager.getInstance().loadAllGroups(AppContextHolder.getInstance().getContext())
            if (allGroups.isEmpty()) {
                val groups = Sticker2Manager.loadDefaultGroups()
                Sticker2Manager.getInstance().saveGroups(AppContextHolder.getInstance().getContext(), groups)
            }
            allGroups
        }
        stickers.forEach { sticker ->
            sticker.isAdded = all.indexOfFirst { it?.key == sticker.res.key } >= 0
        }
    }

    fun openZalleRio(context: Context) {
        val requestKey = zalleRioRequestKey.orEmpty()
        // With no zalleRio key stored, nothing is started.
        if (requestKey.isNotEmpty()) RecommendZalleRioActivity.start(context, requestKey)
    }

    fun openStickers(context: Context) {
        // Unlike openZalleRio, this starts the sticker screen even when the key is null or empty.
        val requestKey = stickerRequestKey.orEmpty()
        RecommendStickerActivity.start(context, requestKey)
        trackMoreClick("sticker")
    }

    fun openThemes(context: Context) {
        RecommendThemeActivity.start(context, themeRequestKey)
        trackMoreClick("theme")
    }

    fun trackMoreClick(type: String) {
        val spec = TrackSpec()
        spec.type = type
        spec.pageName = pageName
        // The event carries the row type and the page name, packed into a Bundle.
        EventTracker.dispatchEvent(1, "recommend", "more_click", TrackSpecUtils.toBundle(spec))
    }
}
