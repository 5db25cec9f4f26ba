/*
 * RecyclerView adapter that shows a mixed list of Multiple items as title, ad or DIY keyboard
 * rows. Each item's viewType picks the holder to create, and binding then dispatches on the
 * holder's class. Callers fill items directly and must notify the adapter themselves.
 */
package tryout.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.utils.DebouncedClickListener
import com.bralerix.data.model.Multiple
import com.bralerix.data.model.keyboard.TryoutKeyboardAd
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle
import viewholder.AdHolder
import viewholder.ChatTitleHolder
import viewholder.DiyKeyboardHolder

class TryoutAdapter() : RecyclerView.Adapter<ViewHolder>() {

    val items = ArrayList<Multiple>()
    /**
     * Passed to every title row on bind, so a change shows only after rows are rebound.
     */
    var superTheme = false

    var itemClickListener: ((Multiple) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // Only 2 and 1 are mapped explicitly; any other view type falls back to a title
            // holder.
            2 -> DiyKeyboardHolder.create(parent)
            1 -> AdHolder.create(parent)
            else -> {
                ChatTitleHolder.create(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ChatTitleHolder) {
            val title = item as? TryoutKeyboardTitle
            holder.bind(title, superTheme)
        } else if (holder is DiyKeyboardHolder) {
            // The listener is replaced on each bind and captures this item, so a click reports the
            // item bound most recently.
            holder.itemView.setOnClickListener(
                DebouncedClickListener {
                    itemClickListener?.invoke(item)
                },
            )
        } else if (holder is AdHolder) {
            val ad = item as? TryoutKeyboardAd
            holder.bind(ad)
        }
    }
}
