package appsettings

import android.graphics.drawable.Drawable

/**
 * One row of the app settings list: [type] tells the screen which action a tap runs.
 */
data class SettingsItem(
    val type: Int,
    val icon: Drawable?,
    val title: String
)
