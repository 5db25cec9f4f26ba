package selledor.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selledor.ui.SelleDorAllAdapter
import ui.binding.HorizontalListBinding2

/** The row of pictures not in the rotation. */
class PreviewRowHolder(val binding: HorizontalListBinding2, val listener: SelleDorListener?) :
    RecyclerView.ViewHolder(binding.root) {

    val adapter = SelleDorAllAdapter()

    init {
        binding.horizontalList.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.horizontalList.adapter = adapter
    }
}
