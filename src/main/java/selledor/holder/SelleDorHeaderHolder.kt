package selledor.holder

import androidx.recyclerview.widget.RecyclerView
import com.bralerix.selledor.data.SelleDorChildItem
import ui.binding.CardTextImageBinding

/** A picture in the rotation; a click takes it out, the fold text folds the list. */
class SelleDorHeaderHolder(val binding: CardTextImageBinding, @JvmField val listener: SelleDorListener?) :
    RecyclerView.ViewHolder(binding.root) {

    fun onClick() {
        listener?.onLoadingChanged(false)
    }

    fun onClick(item: SelleDorChildItem) {
        listener?.onItemDownload(item)
    }
}
