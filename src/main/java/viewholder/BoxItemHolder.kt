/*
 * Wraps a DiyImageViewHolderBinding in a RecyclerView holder whose item view is the binding's root
 * layout; create inflates a new binding with parent.
 */
package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.DiyImageViewHolderBinding

/**
 * a ViewHolder class for content DiyImageViewHolderBinding
 */
class BoxItemHolder(val binding: DiyImageViewHolderBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            BoxItemHolder(DiyImageViewHolderBinding.inflate(inflater, parent))
    }
}
