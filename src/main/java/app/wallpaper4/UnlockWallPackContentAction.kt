/*
 * Marks pack content as unlocked by putting it at the front of the stored list, rewriting the file
 * and posting true to unlockedLiveData; any error ends the call silently.
 */
package app.wallpaper4

import app.io.ensureFileExists
import com.bralerix.data.model.pack.WallPackContent
import java.io.File

suspend fun unlockWallPackContent(content: WallPackContent) {
    val gson = RalveTraWallpaperLocalDataSource.gson

    val unlockWAllpaperFile: File
    val unlockedContents: MutableList<WallPackContent>

    try {
        unlockWAllpaperFile = RalveTraWallpaperLocalDataSource.getUnlockedWallFile()
        ensureFileExists(unlockWAllpaperFile)
        unlockedContents = RalveTraWallpaperLocalDataSource.getUnlockedWallContents().toMutableList()
    } catch (e: Exception) {
        return
    }

    try {

        // Unlike the object's unlockWallPackContent, which appends only when absent, an existing
        // equal entry is moved to index 0 here.
        val boxContent = unlockedContents.indexOf(content)
        if (boxContent >= 0) {
            unlockedContents.removeAt(boxContent)
        }

        unlockedContents.add(0, content)

        val unlockedWallContentString = gson.toJson(unlockedContents)

        unlockWAllpaperFile.writeText(unlockedWallContentString)

        RalveTraWallpaperLocalDataSource.unlockedLiveData.postValue(true)

    } catch (e: Exception) {

    }
}
