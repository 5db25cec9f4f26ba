/*
 * Holds a FrameAdBinding so an adapter can reach its views through binding.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import ui.binding.FrameAdBinding

class PageViewHolder(val binding: FrameAdBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
