/*
 * Wraps an inflated RatioCardImageBinding in a RecyclerView view holder; create inflates it
 * against the parent without attaching, leaving attachment to RecyclerView.
 */
package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.RatioCardImageBinding

class PackItemHolder(val binding: RatioCardImageBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            PackItemHolder(RatioCardImageBinding.inflate(inflater, parent, false))
    }

}
