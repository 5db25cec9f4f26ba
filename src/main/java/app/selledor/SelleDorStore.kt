/*
 * Holds the shared pieces of the unlocked-wallpaper storage: the Gson instance, the JSON file and
 * the saveResult signal. Writers such as unlockWall and saveWall read, change and rewrite the
 * whole file. Reads and writes are not serialized, so concurrent saves may overwrite each other.
 */
package app.selledor

import androidx.lifecycle.MutableLiveData
import app.startup2.AppContextHolder
import app.gson.GsonHolder
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.selledor.data.SelleDorChildItem
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

object SelleDorStore {
    val gson: Gson = GsonHolder.instance.gson
    /**
     * Set to true after each successful file write; postValue lets the IO thread update it.
     */
    val saveResult = MutableLiveData<Boolean>()

    fun getUnlockedFile(): File {
        // Kept under the app's private files directory, so the list persists across launches.
        return File(AppContextHolder.getInstance().context.filesDir, "unlocked_auto_wallpaper_contents")
    }

    /** Forgets the unlocked pictures of the pack [wallpaper]. */
    suspend fun deleteWallContent(wallpaper: Wallpaper) = withContext(Dispatchers.IO) {
        DeleteWallContentCoroutine.deleteWallContent(wallpaper)
    }

    /** The packs with unlocked pictures. */
    suspend fun getUnlockedList() = withContext(Dispatchers.IO) { GetUnlockedListCoroutine.getUnlockedList() }

    /** Reads the saved rotation settings. */
    suspend fun load() = attachCoroutine()

    /** Stores [item] of [wallpaper] as unlocked. */
    fun saveUnlocked(wallpaper: Wallpaper, item: SelleDorChildItem) {
        // Fire-and-forget: a new scope is created for each call, and callers learn of completion
        // only through saveResult.
        CoroutineScope(Dispatchers.IO).launch { unlockWall(wallpaper, item) }
    }
}
