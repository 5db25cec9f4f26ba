package wallpaper.list

import android.content.Context
import app.theme.Theme2
import app.theme.ThemeManager

/**
 * Applies the keyboard theme [themeId] (custom, built-in, pack or apk theme, looked up in that
 * order) on an explicit user request, e.g. the "applied" entry of a result list.
 * Returns false when no theme has that id.
 */
fun applyKbExplicitly(context: Context, themeId: String): Boolean {
    val manager = ThemeManager.Holder.INSTANCE
    val theme: Theme2 = manager.findCustomTheme(themeId)
        ?: (manager.findBuiltInTheme(themeId) as Theme2?)
        ?: manager.findPackTheme(themeId)
        ?: manager.findApkTheme(themeId)
        ?: return false
    manager.applyTheme(theme)
    return true
}
