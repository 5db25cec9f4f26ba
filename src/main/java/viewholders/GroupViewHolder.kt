/*
 * Holds an ItemCardBinding so an adapter can reach its views through binding.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemCardBinding

class GroupViewHolder(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
