package manager

import app.theme.ThemeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The keyboard themes on the device (built-in, APK, custom and pack themes), read again on demand. */
object ResourceManager {

    /** Reloads the theme lists: always when [force], else only when they were never loaded. */
    suspend fun update(force: Boolean) = withContext(Dispatchers.Main) {
        val manager = ThemeManager.getInstance()
        if (force || !manager.themeLoader.loaded) {
            manager.loadThemes(null)
        }
    }
}
