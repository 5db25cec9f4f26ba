/*
 * Click handler for the detail screen's apply button, which reads the current apply state and
 * either starts an unlock through a dialog or applies the theme.
 */
package jo

import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity

class ApplyButtonClickListener(private val activity: ThemeDetailStyle2Activity): (android.view.View) -> Unit {

    override fun invoke(view: android.view.View) {
        // 按状态枚举序号分派
        when (activity.viewModel.applyState.value?.ordinal) {
            0, 1 -> activity.unlockTheme("dialog")
            2, 5 -> activity.applyTheme()
            else -> {
                // no-op
            }
        }
    }
}
