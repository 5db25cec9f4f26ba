/*
 * Wraps a FrameTextBinding so ZalleRioAdapter can reach its views when binding.
 */
package app.zallerio

import androidx.recyclerview.widget.RecyclerView
import databinding.FrameTextBinding

class ZalleRioViewHolder(val binding: FrameTextBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
