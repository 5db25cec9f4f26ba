/*
 * Reads the saved auto-change JSON on the IO dispatcher and, when it parses, installs it as the
 * shared user setting in AutoChangeSettings.
 */
package app.selledor

import app.gson.GsonHolder
import com.bralerix.selledor.data.SelleDorUserSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun attachCoroutine() {
    // A missing file, an empty file, or any read or parse exception all yield null.
    val setting = withContext(Dispatchers.IO) {
        try {
            AutoChangeSettings.getSettingsFile().let { file ->
                if (!file.exists()) return@let null
                val json = file.readText()
                if (json.isEmpty()) return@let null
                return@let GsonHolder.instance.gson.fromJson(json, SelleDorUserSetting::class.java)
            }
        } catch (e: Exception) {
            null
        }
    }
    // On null the earlier userSetting is kept rather than cleared.
    if (setting != null) {
        AutoChangeSettings.userSetting = setting
    }
}
