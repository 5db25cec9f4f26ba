package app.diy.unlock.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.diy.unlock.UnlockItemCallback
import ui.binding.ItemDiyUnlockBinding

/** A locked part of the DIY theme on the complete page, with its unlock button. */
class UnlockViewHolder(val binding: ItemDiyUnlockBinding, val listener: UnlockItemCallback) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, listener: UnlockItemCallback) =
            UnlockViewHolder(ItemDiyUnlockBinding.inflate(inflater, parent, false), listener)
    }
}
