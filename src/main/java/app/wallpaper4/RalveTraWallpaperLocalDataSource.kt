/*
 * Keeps unlocked pack contents as a Gson-serialised list in a fixed file under the app's files
 * directory, reads them on the IO dispatcher and signals changes through unlockedLiveData. The
 * top-level unlock and delete actions reuse its gson, file and reader.
 */
package app.wallpaper4

import androidx.lifecycle.MutableLiveData
import app.gson.GsonHolder
import app.io.ensureFileExists
import app.startup2.AppContextHolder
import com.google.gson.reflect.TypeToken
import com.bralerix.data.model.pack.WallPackContent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RalveTraWallpaperLocalDataSource {

    val gson = GsonHolder.instance.gson

    val unlockedLiveData = MutableLiveData<Boolean>()

    /**
     * Any read or parse failure, and a null result from Gson such as for an empty file, yields an
     * empty list, so callers see a missing file and a corrupt one alike.
     */
    suspend fun getUnlockedWallContents(): List<WallPackContent> = withContext(Dispatchers.IO) {
        try {
            val unlockWAllpaperFile = getUnlockedWallFile()
            ensureFileExists(unlockWAllpaperFile)
            val unlockedContentString: String = unlockWAllpaperFile.readText()
            val unlockedWallContentType = object : TypeToken<List<WallPackContent>>() {}.type
            gson.fromJson<List<WallPackContent>>(unlockedContentString, unlockedWallContentType)
                ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun unlockWallPackContent(content: WallPackContent) = withContext(Dispatchers.IO) {
        val contents = getUnlockedWallContents().toMutableList()
        // Duplicates are found by equals and left where they are; the flag is posted even when
        // nothing changed.
        if (!contents.contains(content)) {
            contents.add(content)
            getUnlockedWallFile().writeText(gson.toJson(contents))
        }
        unlockedLiveData.postValue(true)
    }

    /** Forgets the unlock of a managed pack wallpaper (its home or lock screen content). */
    suspend fun deleteWallContent(wallpaper: com.bralerix.data.model.wallpaper.Wallpaper) = app.wallpaper4.deleteWallContent(wallpaper)

    fun getUnlockedWallFile(): File {
        return File(AppContextHolder.instance.context.filesDir, "unlocked_wall_contents")
    }
}
