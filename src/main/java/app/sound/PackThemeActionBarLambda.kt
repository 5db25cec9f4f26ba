package app.sound

import app.helper.ActivityHelper
import com.bralerix.sound.ui.KeyboardSoundTryActivity
import tryout.ui.loadThemeBackground

class PackThemeActionBarLambda(val activity: KeyboardSoundTryActivity) {
    suspend fun applyActionBar() {
        val themePreviewBg = loadThemeBackground(KeyboardSoundTryActivity.bindingOf(activity).bgIV, null)
        ActivityHelper.setStatusBarColor(activity, themePreviewBg.actionBarColor)
        KeyboardSoundTryActivity.bindingOf(activity).toolbar.setBackgroundColor(themePreviewBg.actionBarColor)
    }
}
