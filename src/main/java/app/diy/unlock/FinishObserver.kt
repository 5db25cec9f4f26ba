/*
 * Callback that calls showSaveError on the activity each time it runs, ignoring the Boolean it
 * receives.
 */
package app.diy.unlock

import com.quaberia.diy.theme.complete.DiyPartSaveActivity

class FinishObserver(private val activity: DiyPartSaveActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.showSaveError()
    }
}
