/*
 * Holds an empty-state row from an EmptyItemBinding; its Factory has no members, so callers build
 * the binding.
 */
package theme.ui

import androidx.recyclerview.widget.RecyclerView
import ui.binding.EmptyItemBinding

class EmptyViewHolder(binding: EmptyItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val factory = Factory()
    }

    class Factory
}
