package tryout.ui

import com.bralerix.ui.tryout.TryoutKeyboardActivity
import helper.ActivityHelper

suspend fun TryoutKeyboardActivity.parsePackThemeActionBar() {
    val result = binding.bgIV.loadThemeBackground(themePackageName)
    binding.maskView.setBackgroundColor(result.maskColor)
    ActivityHelper.setStatusBarColor(this, result.actionBarColor)
    binding.actionBarView.setBackgroundColor(result.actionBarColor)
}
