/*
 * Enables the theme's action button when given true; false never disables it.
 */
package themedetail

import com.bralerix.ui.theme.detail.ThemeContentActivity

internal class EnableButtonObserver(private val activity: ThemeContentActivity) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (enabled) ThemeContentActivity.getBinding(activity).setButtonEnabled(true)
    }
}
