package viewholder

import androidx.recyclerview.widget.RecyclerView
import ui.binding.RatioCardImageBinding

class PackItemHolder(val binding: RatioCardImageBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

    }

}
