/*
 * Phone-unlock toggle handler: ignored while a popup is open, otherwise flips the selection into
 * the local setting and refreshes Start.
 */
package app.selledor.settings

import android.view.View

class PhoneUnlockToggleListener(
    private val fragment: SelleDorSettingsFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        if (fragment.isAnyPopupShowing()) return
        view.isSelected = !view.isSelected
        fragment.setting.phoneUnlockEnable = view.isSelected
        fragment.refreshStartButton()
    }
}
