/*
 * Finishes the given activity when it receives true; false does nothing.
 */
package themedetail

import com.bralerix.ui.theme.detail.ThemeContentActivity

internal class CloseOnExitObserver(private val activity: ThemeContentActivity) : (Boolean) -> Unit {
    override fun invoke(exit: Boolean) {
        if (exit)
            activity.finish()
    }
}
