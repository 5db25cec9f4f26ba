/*
 * Pairs a child item list with a selection flag. enabled is not part of equals.
 */
package selledor

import com.bralerix.selledor.data.SelleDorChildItem

data class SelleDorSelectItem(
    val list: List<SelleDorChildItem>,
    val isSelect: Boolean
) {
    var enabled: Boolean = true
}
