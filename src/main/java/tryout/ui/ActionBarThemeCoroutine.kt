/*
 * Loads the theme package's background into the try-out image view, then tints the mask, status
 * bar and tool bar with the colours it returns; the class wraps this as a suspend function of a
 * CoroutineScope.
 */
package tryout.ui

import com.bralerix.ui.tryout.TryoutKeyboardActivity
import helper.ActivityHelper
import kotlinx.coroutines.CoroutineScope

suspend fun TryoutKeyboardActivity.parsePackThemeActionBar() {
    val result = binding.bgIV.loadThemeBackground(themePackageName)
    binding.viewTryoutMask.setBackgroundColor(result.maskColor)
    // Status bar and tool bar share one colour.
    ActivityHelper.setStatusBarColor(this, result.actionBarColor)
    binding.toolBar.setBackgroundColor(result.actionBarColor)
}

/** Colours the try-out page's status bar, tool bar and mask after the theme's background. */
class ActionBarThemeCoroutine(val activity: TryoutKeyboardActivity, unused: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        activity.parsePackThemeActionBar()
    }
}
