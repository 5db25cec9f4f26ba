/*
 * Callable action that makes the activity's view model load the theme again.
 */
package jo

import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity

class ReloadThemeAction(private val activity: ThemeDetailStyle2Activity) : () -> Unit {

    override fun invoke(): Unit = activity.viewModel.loadTheme()
}
