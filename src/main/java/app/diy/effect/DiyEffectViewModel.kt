/*
 * Loads the button effect list from the remote dataset and marks items whose folder already exists
 * on disk with that directory. It downloads and unzips other items on request. Results reach the
 * fragment through loading, empty, effectItems and selection. isDownloading makes
 * downloadEffectItem return at once while a download runs, and every exit of the download
 * coroutine clears it. An archive is stored as "<key>.zip" in the app directory
 * "custom_theme_button_effect_style", and its unpacked folder is expected there under the key
 * itself.
 */
package app.diy.effect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.quaberia.diy.theme.res.model.getAllItems
import com.quaberia.diy.theme.res.model.toDiyButtonEffectList
import com.bralerix.data.model.Item
import diy.theme2.ResDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import data.remote.DatasetRemoteDataSource
import util.FileUtils
import zip.ZipUtils

class DiyEffectViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val _loading = MutableLiveData<Boolean>()
    val loading = _loading

    private val _empty = MutableLiveData<Boolean>()
    /**
     * These are exposed as the mutable LiveData; the fragment's retry writes empty directly.
     */
    val empty = _empty

    private val _effectItems = MutableLiveData<List<Item>>()
    val effectItems = _effectItems

    /**
     * Emits (key, true) after download and unzip both succeed, and (key, false) when either fails.
     */
    private val _selection = MutableLiveData<Pair<String, Boolean>>()

    val selection = _selection

    var downloadUrl = ""

    /**
     * Read by the fragment to ignore clicks during a download.
     */
    var isDownloading = false

    init {
        // Loading starts at construction, so the list is fetched once per view model rather than
        // once per view.
        fetchEffects()
    }

    /**
     * A non-empty result goes to effectItems, while an empty one sets empty and leaves effectItems
     * unchanged; loading is cleared in both cases.
     */
    fun fetchEffects() {
        _loading.value = true
        viewModelScope.launch {
            val buttonEffectItems = getEffectList()
            if (buttonEffectItems.isEmpty()) {
                _empty.value = true
            } else {
                _effectItems.value = buttonEffectItems
            }
            _loading.value = false
        }
    }

    fun downloadEffectItem(item: ButtonEffectItem) {
        if (isDownloading) {
            return
        }
        downloadUrl = item.downloadUrl
        isDownloading = true
        viewModelScope.launch {
            val key = item.key
            // Example: key "neon" downloads to neon.zip, and the effect is then looked for in the
            // folder neon beside it.
            val zipFile = getEffectFile(key + ".zip")
            val downloadSuccess = ResDownloader.downloadFile(downloadUrl, zipFile)
            if (!downloadSuccess) {
                _selection.value = Pair(key, false)
                isDownloading = false
                return@launch
            }
            // 下载完成后解压
            val unzipSuccess = unzipEffect(item)
            if (!unzipSuccess) {
                _selection.value = Pair(key, false)
                isDownloading = false
                return@launch
            }
            val effectDir = getEffectFile(key)
            item.setEffectDir(effectDir)

            // Items in the published list with the same key also get the directory, so later reads
            // of that list see the unpacked folder.
            _effectItems.value?.filterIsInstance<ButtonEffectItem>()?.forEach { effectItem ->
                if (effectItem.key == item.key) {
                    effectItem.setEffectDir(effectDir)
                }
            }

            // Selection is emitted last, so the listener receives an item whose directory is
            // already set.
            _selection.value = Pair(key, true)
            isDownloading = false
        }
    }

    internal fun getEffectFile(name: String): File {
        val effectDir = FileUtils.getDir(
            getApplication<Application>(), "custom_theme_button_effect_style"
        )
        return File(effectDir, name)
    }

    /**
     * Runs on Dispatchers.IO. It counts as success only if at least one entry was extracted, and
     * any exception is reported as false.
     */
    private suspend fun unzipEffect(item: ButtonEffectItem): Boolean = withContext(Dispatchers.IO) {
        try {
            val zipFile = getEffectFile(item.key + ".zip")
            val storeDirectory = FileUtils.getDir(
                getApplication<Application>(), "custom_theme_button_effect_style"
            )
            val unzipList = ZipUtils.unzip(zipFile, storeDirectory.absolutePath)
            unzipList.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun getEffectList(): List<ButtonEffectItem> {

        val effectList = mutableListOf<ButtonEffectItem>()

        val buttonEffectItems = DatasetRemoteDataSource.getEffects(
            "diy_effect"
        ).sections.getAllItems().toDiyButtonEffectList()

        // The remote call runs in the caller's context; only the per-item disk checks move to
        // Dispatchers.Default.
        return withContext(Dispatchers.Default) {
            for (it in buttonEffectItems) {
                // 已下载过的 effect 直接使用本地目录
                val effectDir = getEffectFile(it.key)
                // An existing folder from an earlier download lets the item be used without
                // downloading again.
                if (effectDir.exists()) {
                    it.setEffectDir(effectDir)
                }
                effectList.add(it)
            }
            effectList
        }

    }

}
