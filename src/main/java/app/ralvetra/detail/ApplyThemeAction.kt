/*
 * Click handler that applies the fragment's theme and then reports the apply. The report passes
 * the host activity's intent, which is null when the fragment has no activity.
 */
package app.ralvetra.detail

import android.view.View
import com.bralerix.ui.themes.group.keyboard.RalveTraKeyboardDetailFragment

class ApplyThemeAction(private val fragment: RalveTraKeyboardDetailFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        val owner = fragment
        // Taps while progress is visible are ignored. isLoggedIn is cleared before the theme is
        // applied.
        if (!owner.detailViewModel.isProgressVisible) {
            owner.detailViewModel.isLoggedIn = false
            owner.packViewModel.applyTheme()
            owner.packViewModel.reportApply(owner.activity?.intent, false, "")
        }
    }
}
