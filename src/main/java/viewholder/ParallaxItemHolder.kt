package viewholder

import androidx.recyclerview.widget.RecyclerView
import databinding.ParallaxImageBinding

class ParallaxItemHolder(val binding: ParallaxImageBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

    }

}
