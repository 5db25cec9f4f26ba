/*
 * Lists interval-time choices as text rows and marks the row whose name equals selectedName as
 * selected. Holders come from TimeItemHolder.create. Nothing here rebinds when selectedName or
 * items change, so callers must notify the adapter themselves.
 */
package app.selledor.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.click.debounceClick
import selledor.holder.TimeItemHolder
import com.bralerix.selledor.data.SelleDorIntervalTimeItem

class SelleDorIntervalTimeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<SelleDorIntervalTimeItem>()
    /**
     * Rows are matched by name only, so if two items share a name, both show as selected.
     */
    var selectedName: String? = null
    var onTimeClickListener: ((SelleDorIntervalTimeItem) -> Unit)? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return TimeItemHolder.create(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position)
        if (holder is TimeItemHolder && item != null) {
            // Both values are read at bind time, so a row keeps the listener it had when last
            // bound until it is bound again.
            val sn = selectedName
            val lis = onTimeClickListener
            holder.binding.tvTime.isSelected = item.name == sn
            holder.binding.tvTime.text = item.name
            holder.binding.tvTime.debounceClick {
                lis?.invoke(item)
            }
        }
    }
}
