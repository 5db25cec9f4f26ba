/*
 * Removes the stored content entry whose key matches the wallpaper, by reading the unlocked list
 * JSON, editing it, and writing it back.
 */
package app.selledor

import at.ActivityStarter
import com.google.gson.reflect.TypeToken
import com.bralerix.selledor.data.SelleDorContent
import com.bralerix.data.model.wallpaper.Wallpaper

object DeleteWallContentCoroutine {

    class WallContentListType : TypeToken<List<SelleDorContent>>()

    fun deleteWallContent(wallpaper: Wallpaper) {
        try {
            val file = SelleDorStore.getUnlockedFile()
            ActivityStarter.ensureFileExists(file)
            val json = file.readText()
            val type = WallContentListType().type
            val items =
                SelleDorStore.gson.fromJson<List<SelleDorContent>?>(json, type) ?: emptyList()
            val mutableList = items.toMutableList()
            // Only the first entry with a matching key is removed.
            val index = mutableList.indexOfFirst { it.key == wallpaper.key }
            // The file is rewritten only when a match was found. Any exception leaves it as it
            // was.
            if (index >= 0) {
                mutableList.removeAt(index)
                val newJson = SelleDorStore.gson.toJson(mutableList)
                file.writeText(newJson)
            }
        } catch (e: Exception) {
        }
    }

}
