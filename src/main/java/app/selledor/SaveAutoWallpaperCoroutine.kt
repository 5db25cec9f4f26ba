/*
 * Serializes the auto-change user setting to the settings file on the IO dispatcher.
 */
package app.selledor

import android.util.Log
import app.gson.GsonHolder
import at.ActivityStarter
import com.bralerix.selledor.data.SelleDorUserSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveAutoWallpaperData(setting: SelleDorUserSetting) = withContext(Dispatchers.IO) {
    try {
        AutoChangeSettings.getSettingsFile().let {
            // Creates the file if needed before writing, so writeText has a target.
            ActivityStarter.ensureFileExists(it)
            val json = GsonHolder.instance.gson.toJson(setting)
            it.writeText(json)
            Log.d("AutoChangeSettings", "saveWallpaperData")
        }
    } catch (e: Exception) {
        Log.e(
            "AutoChangeSettings",
            "saveWallpaperData failed " + (e.message ?: e.javaClass.simpleName)
        )
    }
}
