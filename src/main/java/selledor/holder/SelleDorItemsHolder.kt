package selledor.holder

import androidx.recyclerview.widget.RecyclerView
import com.bralerix.selledor.data.SelleDorChildItem
import ui.binding.CenterCardBinding

/** A page of the pack banner; [listener] gets the picture clicked. */
class SelleDorItemsHolder(val binding: CenterCardBinding, val listener: ((SelleDorChildItem) -> Unit)?) :
    RecyclerView.ViewHolder(binding.root) {
    companion object
}
