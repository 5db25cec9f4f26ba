package data.remote

import app.startup2.AppContextHolder
import com.ikeyboard.theme.zombie.skull.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.reflect.TypeToken

/**
 * Resolves the SK string for the given key.
 *
 * Reads the string resource "theme_categroy_keys" (raw string),
 * parses it as a [HashMap] of key to SK, and looks up [skKey].
 */
internal class SkLookup(private val skKey: String) {

    suspend fun lookup(): String = withContext(Dispatchers.IO) {
        // Without an app context there is no resource to read, so this returns an empty string.
        val context = AppContextHolder.getInstance().context ?: return@withContext ""
        try {
            val raw = context.getString(R.string.theme_categroy_keys)
            val map: HashMap<String, String> = PartnerRemoteDataSource.gson.fromJson(
                raw,
                object : TypeToken<HashMap<String, String>>() {}.type,
            )
            // A missing key, bad JSON or a null parse result all end as an empty string.
            map[skKey] ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
