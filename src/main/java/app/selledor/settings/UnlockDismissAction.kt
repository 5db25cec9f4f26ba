/*
 * Same confirm path as the start button: it commits the selection, fires confirmEvent, dismisses,
 * and returns true to report the action handled.
 */
package app.selledor.settings

import common.Event

class UnlockDismissAction(private val fragment: SelleDorUnlockDialog) : () -> Boolean {
    override fun invoke(): Boolean {
        fragment.viewModel.confirmSelection()
        fragment.viewModel.confirmEvent.value = Event(true)
        fragment.dismissAllowingStateLoss()
        return true
    }
}
