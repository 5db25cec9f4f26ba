/*
 * Start button handler: unless a popup is open, it closes the settings dialog, opens the unlock
 * dialog on the host activity and reports a click event carrying the current settings key.
 */
package app.selledor.settings

import android.view.View
import track.EventTracker

class StartClickListener(
    private val fragment: SelleDorSettingsFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        if (fragment.isAnyPopupShowing()) return

        fragment.dismissAllowingStateLoss()

        fragment.activity?.let { activity ->
            val dialog = SelleDorUnlockDialog()
            val fm = activity.supportFragmentManager
            dialog.showSafely(fm, "selleDorSelect")
        }

        fragment.viewModel.apply {
            val spec = buildTrackSpec()
            spec.putExtra("settings", settingsKey())
            EventTracker.trackEvent("selledor", "set_startclick", spec)
        }
    }
}
