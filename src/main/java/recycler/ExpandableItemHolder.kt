package recycler

import android.view.View

/**
 * View holder of an expandable list (group header or child); [expandStateFlags] keeps the
 * expand state the adapter last bound, as advrecyclerview's expandable holders do.
 */
open class ExpandableItemHolder(itemView: View) : BaseItemHolder(itemView) {
    var expandStateFlags: Int = 0
}
