package viewholder

import androidx.recyclerview.widget.RecyclerView
import ui.binding.DiyImageViewHolderBinding

class DefaultItemHolder(val binding: DiyImageViewHolderBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object {

    }

}
