/*
 * Shows time choices as selectable text rows and forwards taps to onItemClick. The row whose name
 * equals selectedName is marked as selected. Both properties are read at bind time, so a change
 * affects a row only after it is rebound.
 */
package app.selledor.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.click.debounceClick
import selledor.holder.TimeItemHolder
import com.bralerix.selledor.data.SelleDorSpecificTimeItem

class SelleDorSpecificTimeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<SelleDorSpecificTimeItem> = mutableListOf()
    var selectedName: String? = null
    var onItemClick: ((item: SelleDorSpecificTimeItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TimeItemHolder.from(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position)
        if (holder is TimeItemHolder && item != null) {
            val selectedName = selectedName
            val onItemClick = onItemClick
            holder.binding.tvTime.apply {
                // Matching is by name, so every item that shares the selected name is marked.
                isSelected = item.name == selectedName
                text = item.name
                debounceClick {
                    onItemClick?.invoke(item)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
