/*
 * Handles a pick from the interval popup: dismisses that popup first, then applies the item
 * through the fragment.
 */
package app.selledor.settings

import com.bralerix.selledor.data.SelleDorIntervalTimeItem

class IntervalTimeSelectListener(
    private val fragment: SelleDorSettingsFragment
) : Function1<SelleDorIntervalTimeItem, Unit> {

    override fun invoke(item: SelleDorIntervalTimeItem) {
        fragment.intervalPopup?.dismiss()
        fragment.applyIntervalTime(item)
    }
}
