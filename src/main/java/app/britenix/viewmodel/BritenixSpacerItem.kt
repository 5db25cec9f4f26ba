/*
 * A BritenixListItem with no data of its own, built with the constructor argument 6.
 */
package app.britenix.viewmodel

import com.bralerix.ui.britenix.list.BritenixListItem

class BritenixSpacerItem : BritenixListItem(6) {
}
