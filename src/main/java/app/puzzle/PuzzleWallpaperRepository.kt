/*
 * Parses a list of InsStoryTemplate from JSON on the IO dispatcher. It uses the given string, or
 * the bundled raw resource puzzle_wallpaper when that string is null or empty. A missing context
 * gives an empty list, and so does any exception while reading or parsing, after it is logged.
 */
package app.puzzle

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.maker.data.InsStoryTemplate
import app.startup2.AppContextHolder
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PuzzleWallpaperRepository {

    suspend fun getPuzzleWallpaperList(json: String?): List<InsStoryTemplate> = withContext(Dispatchers.IO) {
        try {
            val json = if (!json.isNullOrEmpty()) {
                json
            } else {
                // Falls back to the bundled raw resource when no json is given
                val stream = AppContextHolder.getInstance().context?.resources?.openRawResource(R.raw.puzzle_wallpaper)
                    ?: return@withContext emptyList()
                InputStreamReader(stream).use { it.readText() }
            }
            // The anonymous TypeToken keeps the List element type, which erasure would otherwise
            // drop.
            val result = GsonBuilder().serializeNulls().create()
                .fromJson<List<InsStoryTemplate>>(json, object : TypeToken<List<InsStoryTemplate>>() {}.type)
            return@withContext result
        } catch (e: Exception) {
            Log.e("Story", "getInsStoryTemplates: error", e)
        }
        // Reached only after an exception has been logged.
        emptyList()
    }
}
