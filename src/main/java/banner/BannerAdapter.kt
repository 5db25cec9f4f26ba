/*
 * Base adapter for a looping banner. In normal mode it adds one page before and one after the
 * data, and maps each adapter position back to a data index before binding. Subclasses supply
 * holder creation and bindItem.
 */
package banner

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.zombie.skull.R

abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    val items = mutableListOf<T>()

    var displayMode = MODE_NORMAL

    override fun onBindViewHolder(holder: VH, position: Int) {
        val pos = getPosition(position)
        // The tags store the item and its data index on the view, for code that has only the view.
        holder.itemView.setTag(R.id.banner_data_key, items[pos])
        holder.itemView.setTag(R.id.banner_pos_key, pos)
        bindItem(holder, items[pos])
    }

    fun getPosition(realPos: Int): Int {
        val count = getCount()
        if (displayMode != MODE_NORMAL) {
            return realPos
        }
        // The extra first and last pages show the last and first items.
        return when (realPos) {
            0 -> count - 1
            count + 1 -> 0
            else -> realPos - 1
        }
    }

    abstract fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(itemList: List<T>) {
        items.clear()
        items.addAll(itemList)
        notifyDataSetChanged()
    }

    abstract fun bindItem(holder: VH, item: T)

    fun getItem(position: Int): T {
        return items[position]
    }

    /**
     * With three items in normal mode this returns 5, and positions 0 to 4 map to indices 2, 0, 1,
     * 2, 0. A single item or an empty list gets no extra pages.
     */
    override fun getItemCount() = if (getCount() > 1) {
        getCount() + displayMode
    } else {
        getCount()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createItemViewHolder(parent) as VH
    }

    fun getCount() = items.size

    companion object {
        const val MODE_NORMAL: Int = 2
    }
}
