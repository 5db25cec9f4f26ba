package selledor.holder

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selledor.ui.SelleDorChildAdapter
import com.bralerix.selledor.data.SelleDorChildItem
import com.bumptech.glide.Glide
import selledor.SelleDorSelectItem
import ui.binding.PreviewSheetBinding

/** The pictures in the rotation: folded as up to three thumbnails, unfolded as a list. */
class SelleDorPreviewHolder(val binding: PreviewSheetBinding, @JvmField val listener: SelleDorListener?) :
    RecyclerView.ViewHolder(binding.root) {

    val adapter = SelleDorChildAdapter()

    init {
        binding.recyclerList.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerList.adapter = adapter
    }

    fun loadPreview(view: ImageView, item: SelleDorChildItem) {
        Glide.with(view).load(item.url).into(view)
    }

    fun handleAddClick(item: SelleDorSelectItem) {
        if (item.enabled) listener?.onLoadingChanged(true)
    }

    fun handleFoldClick() {
        listener?.onLoadingChanged(true)
    }
}
