/*
 * Base for list entries that carry a view type fixed at construction, chosen from the integer
 * constants held in its companion object.
 */
package com.bralerix.ui.britenix.list

import com.bralerix.data.model.Item

abstract class BritenixListItem(val viewType: Int) : Item {

    companion object ViewTypeConstants {
        const val VIEW_TYPE_AD = 1
        const val VIEW_TYPE_LOADING = 2
        const val VIEW_TYPE_RES_BRITENIX = 3
        const val VIEW_TYPE_RES_TEXT_ART = 4
        const val VIEW_TYPE_RES_QUOTE = 5
        const val VIEW_TYPE_AD_PLACEHOLDER = 6
    }
}
