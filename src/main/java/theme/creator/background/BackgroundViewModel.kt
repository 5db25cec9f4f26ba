/*
 * Builds the list shown by the background grid and publishes it once through LiveData. On creation
 * it reads a JSON string from remote config on the IO dispatcher, parses it with Gson and flattens
 * the groups into header, default-card and background items. Any failure, or an empty group list,
 * falls back to a fixed layout of defaults and placeholders.
 */
package theme.creator.background

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remoteconfig.RemoteConfig
import com.google.gson.Gson
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.tortaren.bg.BackgroundList
import com.bralerix.tortaren.model.Background
import com.bralerix.tortaren.model.BackgroundGroup
import com.bralerix.tortaren.model.BackgroundLayoutItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackgroundViewModel : ViewModel() {
    /**
     * Holds the gallery and camera entries, inserted as default cards (type 3) after the first
     * header.
     */
    private val defaultBackgrounds = ArrayList<Background>()
    private val backgroundLiveData = MutableLiveData<List<BackgroundLayoutItem>>()
    /**
     * The same MutableLiveData instance, not a read-only view of it.
     */
    val backgrounds = backgroundLiveData

    init {
        defaultBackgrounds.apply {
            add(Background(null, null, R.drawable.ic_custom_theme_gallery, 2))
            add(Background(null, null, R.drawable.ic_custom_theme_camera, 1))
        }
        // Fetching and parsing run on IO, and the value is assigned back on the main dispatcher;
        // the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            backgroundLiveData.value = withContext(Dispatchers.IO) {
                try {
                    val bgListJson = RemoteConfig.getString("theme_creator_background")
                    // If the JSON is empty or malformed, parsing throws or yields null, and the
                    // resulting exception sends control to the fallback with null.
                    val backgroundList = Gson().fromJson(bgListJson, BackgroundList::class.java)
                    buildLayoutItems(backgroundList.backgroundList)
                } catch (e: Exception) {
                    e.printStackTrace()
                    buildLayoutItems(null)
                }
            }
        }
    }

    // Item types: 2 group header, 3 default card, 1 background
    private fun buildLayoutItems(backgroundGroups: List<BackgroundGroup>?): List<BackgroundLayoutItem> {
        val layoutItems = ArrayList<BackgroundLayoutItem>()
        // The fallback gives one header, two default cards and ten placeholders, 13 items in all.
        if (backgroundGroups.isNullOrEmpty()) {
            // Use hot list as first card
            val hotGroup = BackgroundGroup("Hot", defaultBackgrounds)
            layoutItems.apply {
                add(BackgroundLayoutItem(2, hotGroup))
                defaultBackgrounds.forEach {
                    add(BackgroundLayoutItem(3, it))
                }
            }
            // Add dummy views
            for (i in 0 until 10) {
                // The placeholder has no image paths and 0 as its last argument.
                val updateSoonCard = Background(null, null, 0)
                layoutItems.add(BackgroundLayoutItem(1, updateSoonCard))
            }
        } else {
            // Each group adds its header and then its resources; only the first group also gets
            // the two default cards and the bundled asset background. Groups of 3 and 4 resources
            // give 1+2+1+3 + 1+4 = 12 items.
            for ((index, group) in backgroundGroups.withIndex()) {
                layoutItems.add(BackgroundLayoutItem(2, group))
                if (index == 0) {
                    defaultBackgrounds.forEach {
                        layoutItems.add(BackgroundLayoutItem(3, it))
                    }
                    layoutItems.add(BackgroundLayoutItem(1,
                        Background("file:///android_asset/images/theme/custom_background_1.webp",
                            "file:///android_asset/images/theme/custom_background_1.webp", 0)))
                }
                for (background in group.resources) {
                    layoutItems.add(BackgroundLayoutItem(1, background))
                }
            }
        }
        return layoutItems
    }
}
