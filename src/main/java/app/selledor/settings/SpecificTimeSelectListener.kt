/*
 * Handles a pick from the specific-time popup: dismisses it, then applies the item, which may
 * reset the interval choice.
 */
package app.selledor.settings

import com.bralerix.selledor.data.SelleDorSpecificTimeItem

/** 选择"指定时间" */
class SpecificTimeSelectListener(
    private val fragment: SelleDorSettingsFragment
) : Function1<SelleDorSpecificTimeItem, Unit> {

    override fun invoke(item: SelleDorSpecificTimeItem) {
        fragment.specificPopup?.dismiss()
        fragment.applySpecificTime(item)
    }
}
