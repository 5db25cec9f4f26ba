/*
 * Holds a FrameImageTextBinding so an adapter can reach its views through binding.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import ui.binding.FrameImageTextBinding

class ItemViewHolder(val binding: FrameImageTextBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
