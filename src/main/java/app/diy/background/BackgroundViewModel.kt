/*
 * Builds the list behind the background picker and turns a tapped tile into a usable image URI.
 * fetchBackground loads a page of remote sections, puts local tiles under the first title and
 * applies the first selectable tile; loadMoreItems appends further pages until nextOffset turns
 * negative. Clicks on remote, current-theme and AI tiles each run one coroutine under the shared
 * isBusy flag and report through their own LiveData. currentThemeItem must be set before fetching,
 * or no current-theme tile is shown.
 */
package app.diy.background

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.startup2.AppContextHolder
import app.theme.ThemeManager
import app.util.click.ErrorState
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.res.bg.model.BackgroundActionItem
import com.quaberia.diy.theme.res.bg.model.BackgroundCurrentThemeItem
import com.quaberia.diy.theme.res.bg.model.BackgroundTitle
import com.quaberia.diy.theme.res.bg.model.BgCurrentSaveResult
import com.quaberia.diy.theme.res.bg.model.BgDownloadResult
import com.quaberia.diy.theme.res.bg.model.DiyBackgroundItem
import com.quaberia.diy.theme.res.model.DiyItemContent
import com.quaberia.diy.theme.res.model.toDiyBackgroundList
import com.bralerix.data.model.Item
import data.remote.DatasetRemoteDataSource
import com.quaberia.diy.theme.ai.data.DiyBgAiItem
import diy.bgai.DiyBgAiGroupItem
import diy.bgai.BgAiSaveResult as DiyBgAiSaveResult
import diy.theme.DiyThemeTracker
import java.io.File
import keyboard.theme.ThemeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackgroundViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set while a save or download coroutine runs; the click handlers return early while it is
     * true, so only one runs at a time.
     */
    var isBusy: Boolean = false
    /**
     * Offset sent with the next page request; -1 means the server returned no sections and stops
     * loadMoreItems.
     */
    var nextOffset = 0
    var loaded = false
    var currentThemeItem: BackgroundCurrentThemeItem? = null
    private val loadingLiveData = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean> get() = loadingLiveData
    private val eventLiveData = MutableLiveData<ErrorState<Boolean>>()
    val eventData: LiveData<ErrorState<Boolean>> get() = eventLiveData
    private val emptyLiveData = MutableLiveData<Boolean>()
    val emptyData: LiveData<Boolean> get() = emptyLiveData
    val itemsLiveData = MutableLiveData<MutableList<Item>>()
    val itemsData: LiveData<MutableList<Item>> get() = itemsLiveData
    val downloadLiveData = MutableLiveData<BgDownloadResult>()
    val downloadData: LiveData<BgDownloadResult> get() = downloadLiveData
    val saveLiveData = MutableLiveData<BgCurrentSaveResult>()
    val saveData: LiveData<BgCurrentSaveResult> get() = saveLiveData
    val stateLiveData = MutableLiveData<DiyBgAiSaveResult>()
    val stateData: LiveData<DiyBgAiSaveResult> get() = stateLiveData

    /**
     * Does the downloading and saving that turns a tile into the URI posted by the click handlers.
     */
    private val repository = DiySaveBackgroundTask()
    /**
     * Path of the remote tile last clicked; onCurrentThemeClick clears it.
     */
    private var currentPath: String = ""
    var isPendingApply = false
    private var loadingMore = false

    /**
     * 追加本地一些数据，用于展示
     */
    private suspend fun appendDiyItems(items: MutableList<Item>) {
        if (items.isNullOrEmpty()) {
            items.add(
                BackgroundTitle(
                    "\ud83d\udd25 Hot", "Hot"
                )
            )
            items.addAll(getLocalActionItems(true))
            return
        }
        // Remote pages begin each section with a title, so this is normally 0 and the local tiles
        // go right after it.
        val index = items.indexOfFirst { item -> item is BackgroundTitle }
        if (index == -1) {
            items.add(
                BackgroundTitle(
                    "\ud83d\udd25 Hot", "Hot"
                )
            )
            items.addAll(getLocalActionItems(true))
            return
        } else {
            // Gives title, action 0, action 1, the current-theme tile if any, then remote items,
            // so the scan below picks the current theme when it exists and otherwise the first
            // remote item.
            items.addAll(index + 1, getLocalActionItems(false))
            val hasSelect = items.firstOrNull { item -> item is DiyBackgroundItem || item is BackgroundCurrentThemeItem }
            when (hasSelect) {
                is DiyBackgroundItem -> {
                    hasSelect.hasSelect = true
                    // Applies the preselected tile with autoClose false.
                    onDiyItemClick(hasSelect, false)
                    DiyThemeTracker
                        .putTabEntry(0, hasSelect.groupTitle, hasSelect.title)
                }

                is BackgroundCurrentThemeItem -> {
                    hasSelect.hasSelect = true
                    onCurrentThemeClick(hasSelect, false)
                    DiyThemeTracker
                        .putTabEntry(0, hasSelect.groupTitle, hasSelect.title)
                }
            }
        }
    }

    /**
     * Each section adds its title and then its converted items; two sections with 3 and 0 items
     * give title, 3 items, title. An empty or missing section list sets nextOffset to -1 and
     * returns an empty list.
     */
    suspend fun getBackgroundList(): ArrayList<Item> {
        val itemList = ArrayList<Item>()
        val remote = DatasetRemoteDataSource
        val background =
            remote.getDiyResource("diy_background", nextOffset)
        val sections = background.sections
        if (sections.isNullOrEmpty()) {
            nextOffset = -1
        } else {
            nextOffset = background.offset
            sections.forEach { section ->
                itemList.add(BackgroundTitle(section.title ?: "", section.key ?: ""))
                section.items?.apply {
                    if (!isNullOrEmpty()) {
                        itemList.addAll(
                            this.toDiyBackgroundList(section.title ?: "")
                        )
                    }
                }
            }
        }
        return itemList
    }

    private suspend fun createCurrentThemeItem(): BackgroundCurrentThemeItem? {
        // Returns null when the active theme is not a ThemeProvider or currentThemeItem was never
        // assigned.
        val theme = ThemeManager.Holder.INSTANCE.currentTheme as? ThemeProvider ?: return null
        val currentThemeItem = currentThemeItem ?: return currentThemeItem
        currentThemeItem.groupTitle = "\ud83d\udd25 Hot"
        // The bitmap is read on the IO dispatcher; any exception yields a null drawable.
        currentThemeItem.drawable = withContext(Dispatchers.IO) {
            try {
                theme.loadBitmap(
                    "keyboard_background", false
                )?.let {
                    BitmapDrawable(AppContextHolder.getInstance().context.resources, it)
                }
            } catch (e: Exception) {
                null
            }
        }
        // Clearing the field makes later calls return null too, so a theme without a background
        // bitmap never gets a tile.
        if (currentThemeItem.drawable == null) {
            this.currentThemeItem = null
        }
        return this.currentThemeItem
    }

    fun fetchBackground() {
        loadingLiveData.value = true
        viewModelScope.launch {
            // Any failure of the first page shows the empty state instead of a list.
            val items = runCatching { getBackgroundList() }.getOrNull()
            if (items == null) {
                emptyLiveData.value = true
                loadingLiveData.value = false
                return@launch
            }
            appendDiyItems(items)
            // The AI group always sits above every other row.
            items.add(0, DiyBgAiGroupItem(ArrayList()))
            if (items.isNullOrEmpty()) {
                emptyLiveData.value = true
            } else {
                itemsLiveData.value = items as MutableList<Item>?
            }
            loadingLiveData.value = false
        }
    }

    /** The next page of backgrounds, asked for once the last row is in sight. */
    fun loadMoreItems() {
        // Skips while a page is loading, after the last page, or before the first fetch has filled
        // the list.
        if (loadingMore || nextOffset < 0 || itemsLiveData.value == null) return
        loadingMore = true
        viewModelScope.launch {
            val more = runCatching { getBackgroundList() }.getOrNull()
            if (more == null) {
                eventLiveData.value = ErrorState(true)
            } else if (more.isNotEmpty()) {
                // Appends in place and reassigns the same list so observers are notified.
                itemsLiveData.value = itemsLiveData.value?.apply { addAll(more) }
            }
            loadingMore = false
        }
    }

    fun retry() {
        // Resetting the offset makes the next request start again from the first page.
        emptyLiveData.value = false
        nextOffset = 0
        fetchBackground()
    }

    /** A generated AI picture chosen: kept as a local file, then handed to the creator. */
    fun onAiItemClick(item: DiyBgAiItem, autoClose: Boolean) {
        if (isBusy) return
        isBusy = true
        viewModelScope.launch {
            val url = item.targetOnlineUrl ?: ""
            // A blank online URL skips the download and leaves targetUri null; the result is
            // posted either way.
            val uri = if (url.isEmpty()) null else repository.download(getApplication(), url)
            item.targetUri = uri?.toString()
            item.hasLoading = false
            stateLiveData.value = DiyBgAiSaveResult(item, autoClose)
            isBusy = false
        }
    }

    /**
     * Always adds action tiles 0 and 1, then the current-theme tile if one can be built. With
     * isHot the bundled default tile is added and marked selected only when there is no
     * current-theme tile.
     */
    private suspend fun getLocalActionItems(isHot: Boolean): List<Item> {
        val items = ArrayList<Item>(3)
        items.add(BackgroundActionItem(0))
        items.add(BackgroundActionItem(1))
        val item = createCurrentThemeItem()
        val noCurrent = item == null
        if (item != null) {
            items.add(item)
        }
        if (isHot) {
            val diyBackgroundItem = DiyBackgroundItem(
                "",
                0,
                "file:///android_asset/images/theme/custom_background_1.webp",
                "",
                DiyItemContent(
                    "file:///android_asset/images/theme/custom_background_1.webp",
                    0,
                ),
                0,
                Lock(0),
            )
            diyBackgroundItem.hasSelect = noCurrent
            items.add(diyBackgroundItem)
        }
        return items
    }

    /**
     * Saves the theme drawable under the item key on the IO dispatcher; without a drawable the uri
     * is null. currentPath is cleared before the busy check, so it resets even when the click is
     * ignored.
     */
    fun onCurrentThemeClick(item: BackgroundCurrentThemeItem, autoClose: Boolean) {
        currentPath = ""
        if (isBusy) {
            return
        }
        isBusy = true
        viewModelScope.launch {
            item.uri = item.drawable?.let {
                withContext(Dispatchers.IO) {
                    repository.saveThemeBgUri(item.key, it)
                }
            }
            saveLiveData.value = BgCurrentSaveResult(item, autoClose)
            isBusy = false
        }
    }

    fun onDiyItemClick(item: DiyBackgroundItem, autoClose: Boolean) {
        if (isBusy) return
        // A null resource URL becomes an empty path.
        currentPath = item.diyContent.resourceURL ?: ""
        // The bundled default image is used straight from assets, with no download and with
        // autoClose forced to true.
        if ("file:///android_asset/images/theme/custom_background_1.webp" == currentPath) {
            val uri = if (TextUtils.isEmpty(currentPath)) {
                null
            } else {
                when (currentPath.startsWith("file://")) {
                    true -> Uri.parse(currentPath)
                    else -> Uri.fromFile(File(currentPath))
                }
            }
            downloadLiveData.value = BgDownloadResult(uri, currentPath, true)
            return
        }
        isBusy = true
        viewModelScope.launch {
            // Copied locally because onCurrentThemeClick can clear the field during the download,
            // even while isBusy is set.
            val currentPath = currentPath
            val uri = repository.download(getApplication(), currentPath)
            // Marks every tile with the same URL as selected; other tiles keep their selection
            // flag.
            itemsLiveData.value?.forEach { item ->
                if (item is DiyBackgroundItem) {
                    if (item.diyContent.resourceURL == currentPath) {
                        item.hasSelect = true
                    }
                }
            }
            // The URI comes from the download result and is posted together with the path that was
            // downloaded.
            downloadLiveData.value = BgDownloadResult(uri, currentPath, autoClose)

            isBusy = false
        }
    }
}
