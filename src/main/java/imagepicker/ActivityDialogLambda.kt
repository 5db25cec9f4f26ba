/*
 * Wraps a FragmentActivity as a no-argument callback that hands it to ActivityHelper.handle and
 * then returns true.
 */
package imagepicker

import androidx.fragment.app.FragmentActivity
import helper.ActivityHelper

internal class ActivityDialogLambda(private val activity: FragmentActivity) : Function0<Boolean> {
    override fun invoke(): Boolean {
        ActivityHelper.handle(this.activity)
        return true
    }
}
