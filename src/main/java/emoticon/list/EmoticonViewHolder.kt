/*
 * Holds one list row bound to ImageOverlayBinding, plus a click callback that takes a
 * NewThemeItem; its view type is 0.
 */
package emoticon.list

import androidx.recyclerview.widget.RecyclerView
import newtheme.NewThemeItem
import ui.binding.ImageOverlayBinding

class EmoticonViewHolder(
    private val binding: ImageOverlayBinding,
    @JvmField val onClick: (NewThemeItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
