package appsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.zombie.skull.R

/**
 * Rows of the app settings page (icon and title); a tap hands the row to the click listener.
 */
class SettingsAdapter : RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {

    private var items: List<SettingsItem> = emptyList()

    @JvmField
    var onItemClick: ((SettingsItem) -> Unit)? = null

    fun setOnItemClickListener(listener: (SettingsItem) -> Unit) {
        onItemClick = listener
    }

    // The page submits the same list again after adding a row, so the rows are copied.
    fun submitList(list: List<SettingsItem?>?) {
        items = list?.filterNotNull() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_app_settings, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageDrawable(item.icon)
        holder.title.text = item.title
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivIcon)
        val title: TextView = view.findViewById(R.id.tvTitle)
    }
}
