package selledor.holder

import androidx.recyclerview.widget.RecyclerView
import com.bralerix.data.model.wallpaper.isLocked
import com.bralerix.selledor.data.SelleDorChildItem
import ui.binding.SelleDorItemBinding

/** A picture not in the rotation: a click unlocks it when locked, else toggles it into the rotation. */
class SelleDorSectionHolder(val binding: SelleDorItemBinding, val listener: SelleDorListener?) :
    RecyclerView.ViewHolder(binding.root) {

    fun handleClick(item: SelleDorChildItem) {
        when {
            item.isLocked() -> if (!item.isLoading) listener?.onItemSelected(item, GROUP)
            item.isSelect -> listener?.onItemDownload(item)
            else -> listener?.onItemPreview(item)
        }
    }

    private companion object {
        const val GROUP = "all"
    }
}
