package viewholder

import androidx.recyclerview.widget.RecyclerView
import ui.binding.DiyImageViewHolderBinding

/**
 * a ViewHolder class for content DiyImageViewHolderBinding
 */
class BoxItemHolder(val binding: DiyImageViewHolderBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object {

    }
}
