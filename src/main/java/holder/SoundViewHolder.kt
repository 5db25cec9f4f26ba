package holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemBinding

/** A key-sound cell of the DIY creator. */
class SoundViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            SoundViewHolder(ItemBinding.inflate(inflater, parent, false))
    }
}
