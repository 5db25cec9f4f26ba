/*
 * Loads DIY button resources from the remote dataset and publishes them through LiveData as one
 * flat list of section titles and button items. Construction starts fetchButton, which runs on
 * viewModelScope and calls getButtonList to map sections off the main thread. It then inserts the
 * default buttons and marks downloaded ones. The loading flag is true for the whole fetch.
 */
package diy.button.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.res.button.model.ButtonInfo
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import com.quaberia.diy.theme.res.button.model.DiyButtonTitle
import com.quaberia.diy.theme.res.button.model.LoadButtonResult
import com.quaberia.diy.theme.res.model.toDiyButtonList
import com.bralerix.data.model.Item
import com.bralerix.plugin.manager.App
import data.remote.DatasetRemoteDataSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyButtonViewModel(application: Application) : AndroidViewModel(application) {
    val loading = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean>
        get() = loading

    /**
     * Set true only when the final list is empty; nothing here sets it back to false.
     */
    val empty = MutableLiveData<Boolean>()
    val emptyData: LiveData<Boolean>
        get() = empty


    val buttonList = MutableLiveData<MutableList<Item>?>()
    val buttonListData: LiveData<MutableList<Item>?>
        get() = buttonList

    val buttonResult = MutableLiveData<LoadButtonResult>()
    val buttonResultData: LiveData<LoadButtonResult>
        get() = buttonResult

    var initialized = false

    var styleKey = ""

    /**
     * Fetching starts at construction, so observers get a result without calling fetchButton.
     */
    init {

        fetchButton()
    }

    fun fetchButton() {
        loading.value = true
        viewModelScope.launch {
            val list = getButtonList()

            if (list.isNotEmpty()) {
                val index = list.indexOfFirst {
                    it is DiyButtonTitle
                }
                // Without any title, a Classic title and the defaults are appended at the end.
                if (index == -1) {
                    list.add(DiyButtonTitle("Classic", "classic"))
                    list.addAll(getDefaultButtons())
                } else {
                    // Default buttons go right after the first section title
                    list.addAll(index + 1, getDefaultButtons())
                    // Status and buttonInfo are set only in this branch, never when the defaults
                    // are appended.
                    list.forEach {
                        if (it is DiyButtonItem) {
                            val dir = getButtonDir()
                            if (dir.isNotEmpty()) {
                                var info: ButtonInfo? = null
                                try {
                                    // If parsing the folder throws, info stays null.
                                    info = ButtonInfo(File(dir, it.key))
                                } catch (ignored: Exception) { }

                                // Status is 1 for old-style items or when the item's folder exists
                                // under the button directory, else 0.
                                it.status =
                                    if ((it.isOldStyle() || File(getButtonDir(), it.key).exists())) 1 else 0
                                it.buttonInfo = info
                            }
                        }
                    }
                }
            } else {
                // When the remote data is empty, the list holds only a Classic title and the
                // default button.
                list.add(DiyButtonTitle("Classic", "classic"))
                list.addAll(getDefaultButtons())
            }

            if (list.isEmpty()) {
                empty.value = true
            } else {
                buttonList.value = list
            }
            loading.value = false
        }
    }

    suspend fun getButtonList(): MutableList<Item> {
        // The remote call runs on the caller's dispatcher; only the mapping below moves to IO.
        val data = DatasetRemoteDataSource.getDiyResource("diy_button", 0)
        return withContext(Dispatchers.IO) {
            val list = mutableListOf<Item>()
            if (data.sections?.isNotEmpty() == true) {
                // A null title or key becomes an empty string, and a section without items adds
                // only its title.
                data.sections?.forEach {
                    list.add(
                        DiyButtonTitle(
                            it.title ?: "",
                            it.key ?: ""
                        )
                    )
                    if (it.items?.isNotEmpty() == true) {
                        list.addAll(it.items.toDiyButtonList())
                    }
                }
            }
            list
        }
    }

    /** Unpacks the downloaded zip of [item] next to it; false when it can't be. */
    fun unzipButton(item: DiyButtonItem): Boolean = UnzipButtonCoroutine(this, item).unzip()

    /**
     * The folder under filesDir is created on demand, so every call may touch the disk.
     */
    fun getButtonDir(): String {
        val applicationContext = getApplication<App>()
        val dir = File(applicationContext.filesDir, "custom_theme_button_style")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    fun getDefaultButtons(): List<Item> {
        return ArrayList<Item>(2).apply {
            // A single default item with key "0", preselected, using the flat button info.
            val himeDefaultItem =
                DiyButtonItem("0", "", "", Lock(0)).apply {
                    title = "button_default1"
                    hasSelect = true
                    buttonInfo = ButtonInfo.getFlat()
                }
            add(himeDefaultItem)
        }
    }
}
