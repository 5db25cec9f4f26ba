/*
 * Keeps a JSON wallpaper history file in the app's files directory, with an in-memory list that
 * mirrors it. Reads go through getUnlockWallpapers, which serves the cached list and loads from
 * disk only while that list is empty. Writes go through writeWallpaperHistory, which rewrites the
 * file and then replaces the cache. Both file operations run on the IO dispatcher.
 */
package app.wallpaper4

import androidx.lifecycle.MutableLiveData
import android.util.Log
import app.io.ensureFileExists
import app.log.LogConfig
import com.google.gson.Gson
import com.bralerix.data.model.wallpaper.History
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.plugin.manager.App
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WallpapersLocalDataSource {

    val gson = Gson()

    val wallpaperSavedLiveData = MutableLiveData<Boolean>()

    val cachedWallpapers = ArrayList<Wallpaper>()

    /**
     * Returns the shared list itself rather than a copy, so callers see later refills.
     */
    fun getCachedUnlockWallpapers() = cachedWallpapers

    suspend fun getUnlockWallpapers(): List<Wallpaper> {
        // An empty read leaves the cache empty, so the next call reads the file again.
        if (cachedWallpapers.isNotEmpty()) {
            return cachedWallpapers.toList()
        }

        val wallpapers = getWallpapers()
        if (wallpapers.isNotEmpty()) {
            cachedWallpapers.clear()
            cachedWallpapers.addAll(wallpapers)
        }

        return cachedWallpapers.toList()
    }

    /**
     * A missing file, empty text or any exception while reading or parsing yields an empty list.
     */
    suspend fun getWallpapers(): List<Wallpaper> = withContext(Dispatchers.IO) {
        try {
            val historyFile = getHistoryFile()
            if (!historyFile.exists()) {
                return@withContext emptyList()
            }
            val historyString: String = historyFile.readText()
            if (historyString.isEmpty()) {
                return@withContext emptyList()
            }
            val history: History =
                gson.fromJson(historyString, History::class.java)
            history.wallpapers
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun getHistoryFile(): File {
        return File(App.getContext().filesDir, "history.json")
    }

    suspend fun writeWallpaperHistory(wallpaper: Wallpaper) = withContext(Dispatchers.IO) {
        try {
            val historyFile: File = getHistoryFile()
            ensureFileExists(historyFile)
            val historyString: String = historyFile.readText()

            // Gson returns null for the empty text of a newly created file, hence the
            // empty-history fallback.
            val history: History =
                gson.fromJson(historyString, History::class.java)
                    ?: History(mutableListOf())

            // Keeps one entry per key with the newest first, so saving B into [A, B, C] gives [B,
            // A, C].
            history.wallpapers.removeAll { it.key == wallpaper.key }
            history.wallpapers.add(0, wallpaper)

            val json = gson.toJson(history)
            historyFile.writeText(json)
            cachedWallpapers.clear()
            cachedWallpapers.addAll(history.wallpapers)

            if (LogConfig.DEBUG) {
                Log.d("ThemeLog", "$wallpaper saved")
            }

        } catch (e: Exception) {
            if (LogConfig.DEBUG) {
                Log.e("ThemeLog", "saveWallpaper failed " + (e.message ?: e.javaClass.simpleName))
            }
        }
    }
}
