package app.wallpaper2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.network.WallpaperRepository
import com.bralerix.data.model.wallpaper.WallpaperCategory
import kotlinx.coroutines.launch
import theme.ui.LoadState

/** Category tabs of the wallpaper tab, from the catalogue's "wallpaper_main" page. */
class HomeWallpaperViewModel : ViewModel() {
    private val loadState = MutableLiveData<LoadState>()
    val loadStateLiveData: LiveData<LoadState> = loadState
    private val categories = MutableLiveData<List<WallpaperCategory>>()
    val categoriesLiveData: LiveData<List<WallpaperCategory>> = categories

    fun pull() {
        if (loadState.value == LoadState.LOADING) return
        loadState.value = LoadState.LOADING
        viewModelScope.launch {
            val sections = runCatching { WallpaperRepository.getHomeWallpaperCategories() }.getOrNull()
            val list = sections.orEmpty().mapNotNull { section ->
                val key = section.key ?: return@mapNotNull null
                WallpaperCategory(key, section.title.orEmpty(), if (key == "puzzle_wallpaper" || key == "auto_wallpaper") key else "wallpaper")
            }
            if (list.isEmpty()) {
                loadState.value = LoadState.ERROR
            } else {
                loadState.value = LoadState.COMPLETE
                categories.value = list
            }
        }
    }
}
