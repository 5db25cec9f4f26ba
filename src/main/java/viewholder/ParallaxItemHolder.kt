/*
 * Wraps an inflated ParallaxImageBinding in a RecyclerView view holder; create inflates it against
 * the parent without attaching, leaving attachment to RecyclerView.
 */
package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ParallaxImageBinding

class ParallaxItemHolder(val binding: ParallaxImageBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            ParallaxItemHolder(ParallaxImageBinding.inflate(inflater, parent, false))
    }

}
