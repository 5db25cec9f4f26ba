/*
 * Hides the progress layout when given false; true leaves its visibility unchanged.
 */
package themedetail

import android.view.View
import com.bralerix.ui.theme.detail.ThemeContentActivity

internal class ProgressVisibilityObserver(private val activity: ThemeContentActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (!visible)
            ThemeContentActivity.getBinding(activity).progressLayout.visibility = View.GONE
    }
}
