/*
 * Click handler that builds the theme unlock dialog and shows it. The dialog is stored on the
 * activity under the fragment tag "UnlockDialog" so it can be reached again later.
 */
package jo

import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment
import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity

class UnlockDialogClickListener(private val activity: ThemeDetailStyle2Activity) : (android.view.View) -> Unit {

    override fun invoke(view: android.view.View) {
        activity.unlockDialog = ThemeUnlockDialogFragment.newUnlockDialog()
        activity.unlockDialog!!.show(activity.supportFragmentManager, "UnlockDialog")
    }
}
