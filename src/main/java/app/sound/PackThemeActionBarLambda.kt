/*
 * Colours the sound-try screen's status bar and toolbar to match the theme background it loads.
 * applyActionBar suspends while bgIV loads that background, so it must be called from a coroutine.
 */
package app.sound

import helper.ActivityHelper
import com.bralerix.sound.ui.KeyboardSoundTryActivity
import tryout.ui.loadThemeBackground

class PackThemeActionBarLambda(val activity: KeyboardSoundTryActivity) {
    suspend fun applyActionBar() {
        val themePreviewBg = KeyboardSoundTryActivity.bindingOf(activity).bgIV.loadThemeBackground(null)
        ActivityHelper.setStatusBarColor(activity, themePreviewBg.actionBarColor)
        KeyboardSoundTryActivity.bindingOf(activity).toolbar.setBackgroundColor(themePreviewBg.actionBarColor)
    }
}
