/*
 * Loads the unlocked content list from the store file. On any failure it returns an empty list
 * instead of throwing.
 */
package app.selledor

import at.ActivityStarter
import com.google.gson.reflect.TypeToken
import com.bralerix.selledor.data.SelleDorContent

object GetUnlockedListCoroutine {

    class UnlockedListType : TypeToken<List<SelleDorContent>>()

    fun getUnlockedList(): List<SelleDorContent> {
        return try {
            val file = SelleDorStore.getUnlockedFile()
            // Makes sure the file exists before reading it.
            ActivityStarter.ensureFileExists(file)
            val json = file.readText()
            val type = UnlockedListType().type
            // Null parse results also become an empty list.
            SelleDorStore.gson.fromJson<List<SelleDorContent>?>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

}
