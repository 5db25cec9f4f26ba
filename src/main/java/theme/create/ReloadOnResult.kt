/*
 * Callback that shows the activity's preview only when passed true.
 */
package theme.create

import com.quaberia.diy.theme.create.CreateThemeActivity

class ReloadOnResult(private val activity: CreateThemeActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success)
            activity.showPreview()
    }

}
