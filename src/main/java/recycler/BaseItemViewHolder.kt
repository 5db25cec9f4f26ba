package recycler

import android.view.View

/** Child item holder of an expandable list. */
open class BaseItemViewHolder(itemView: View) : ExpandableItemHolder(itemView)
