/*
 * Callback that ignores its Boolean, passes the progress bar root and back group to y_2.t,
 * relabels the action button with the apply title, shows the button and sets the tracker state to
 * 2.
 */
package app.diy.unlock

import android.view.View
import com.android.billingclient.api.y_2
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.complete.DiyPartSaveActivity
import diy.theme.DiyThemeTracker

class ShowActionButtonObserver(private val activity: DiyPartSaveActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Each binding access uses !!, so running this after the binding is cleared throws.
        y_2.t(activity.binding!!.progressBar.root)
        y_2.t(activity.binding!!.llBackGroup)

        activity.binding!!.btnAction.text = activity.getString(R.string.action_apply_title)
        activity.binding!!.btnAction.visibility = View.VISIBLE

        DiyThemeTracker.updateState(2)
    }
}
