/*
 * Merges unlocked pack wallpapers, stored wallpapers and the unlocked list from SelleDorStore into
 * one list of manager items, then publishes it along with an emptiness flag. fetchWallpapers runs
 * in viewModelScope, so its work is cancelled when the view model is cleared. itemsLiveData and
 * emptyLiveData refer to the same objects as items and empty.
 */
package app.wallpaper.manage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.selledor.SelleDorStore
import app.wallpaper4.RalveTraWallpaperLocalDataSource
import app.wallpaper4.WallpapersLocalDataSource
import com.bralerix.data.model.wallpaper.WallpaperManagerItem
import com.bralerix.data.model.wallpaper.toAutoManagerItems
import com.bralerix.data.model.wallpaper.toManagerItems
import com.bralerix.data.model.wallpaper.toPackManagerItems
import kotlinx.coroutines.launch

class WallpaperManagerViewModel : ViewModel() {
    val items = MutableLiveData<List<WallpaperManagerItem>>()
    val itemsLiveData = items
    val empty = MutableLiveData<Boolean>()
    val emptyLiveData = empty

    /** Same live data as [items] and [empty], as the adapter names them. */
    val itemsData get() = items
    val emptyData get() = empty

    /**
     * viewModelScope runs this coroutine on the main dispatcher, which setValue requires. The
     * merged order is packs, then wallpapers, then auto items.
     */
    fun fetchWallpapers() = viewModelScope.launch {
        val packWallpapers = RalveTraWallpaperLocalDataSource.getUnlockedWallContents()
        val wallpapers = WallpapersLocalDataSource.getWallpapers()
        val autoWalls = SelleDorStore.getUnlockedList()
        val mixedList = arrayListOf<WallpaperManagerItem>()

        // If all three sources are empty, items keeps its previous list and only empty changes, to
        // true.
        if (wallpapers.isNotEmpty() || packWallpapers.isNotEmpty() || autoWalls.isNotEmpty()) {
            mixedList.addAll(packWallpapers.toPackManagerItems())
            mixedList.addAll(wallpapers.toManagerItems())
            mixedList.addAll(autoWalls.toAutoManagerItems())
            items.setValue(mixedList)
        }
        empty.setValue(mixedList.isEmpty())
    }
}
