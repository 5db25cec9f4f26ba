/*
 * Wraps one BritenixContent as an Item; data-class equality drives the list diffing.
 */
package app.peltelix

import com.bralerix.data.model.Item
import com.bralerix.ui.britenix.data.BritenixContent

data class BritenixContentViewItem(val item: BritenixContent) : Item {
}
