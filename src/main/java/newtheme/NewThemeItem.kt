/*
 * A list item wrapping a page entry, with a mutable selection flag that adapters can toggle.
 */
package newtheme

import com.bralerix.data.model.Item
import com.bralerix.data.model.dataset.PageItem

data class NewThemeItem (
    val pageItem: PageItem
): Item {
    var selected: Boolean = false
        set(value) {
            field = value
        }
}
