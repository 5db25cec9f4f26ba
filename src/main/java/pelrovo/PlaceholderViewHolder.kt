/*
 * RecyclerView holder rooted at a linear layout binding, keeping no reference to it.
 */
package pelrovo

import androidx.recyclerview.widget.RecyclerView
import ui.binding.LinearBinding

internal class PlaceholderViewHolder(
    binding: LinearBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    companion object Marker
}
