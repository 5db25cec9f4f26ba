/*
 * A memberless list item that passes 2 to its base constructor.
 */
package app.britenix.viewmodel

import com.bralerix.ui.britenix.list.BritenixListItem

class BritenixAdItem : BritenixListItem(2)
