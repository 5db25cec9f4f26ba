/*
 * Adds one content entry to the front of the unlocked list stored as JSON, then signals
 * saveResult. Any earlier entry with the same key is dropped first, so each key appears once.
 */
package app.selledor

import com.google.gson.reflect.TypeToken
import com.bralerix.selledor.data.SelleDorContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ensureExists

suspend fun saveWall(content: SelleDorContent) {
    withContext(Dispatchers.IO) {
        try {
            val file = SelleDorStore.getUnlockedFile()
            file.ensureExists()
            val listStr = file.readText()
            val type = object : TypeToken<List<SelleDorContent>>() {}.type
            // An empty file parses to null, so it becomes an empty list.
            val listData = (SelleDorStore.gson.fromJson<List<SelleDorContent>>(listStr, type) ?: emptyList()).toMutableList()
            // Both branches put content first, so the only effect of the match is removing the old
            // entry. For example, keys [x, y] plus y give [y, x].
            if (listData.indexOfFirst { it.key == content.key }.takeIf { it >= 0 }?.let { index ->
                listData.removeAt(index)
            } != null) {
                listData.add(0, content)
            }
            else {
                listData.add(0, content)
            }
            file.writeText(SelleDorStore.gson.toJson(listData))
            SelleDorStore.saveResult.postValue(true)
        } catch (e: Exception) {
            // Failures are ignored; the stored list stays as it was.
        }
    }
}
