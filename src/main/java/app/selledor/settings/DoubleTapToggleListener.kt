/*
 * Click handler for the double-tap toggle: flips the view's selected state, stores it in the
 * fragment's local setting, then refreshes Start.
 */
package app.selledor.settings

import android.view.View

/** 切换"双击"开关 */
class DoubleTapToggleListener(
    private val fragment: SelleDorSettingsFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        if (fragment.isAnyPopupShowing()) return
        view.isSelected = !view.isSelected
        fragment.setting.doubleTapEnable = view.isSelected
        fragment.refreshStartButton()
    }
}
