/*
 * Hosts a five-column grid of AI background items nested inside one outer row. The holder owns its
 * DiyBgAiAdapter and keeps the result listener; ItemSelectHandler reads both to report clicks and
 * update selection.
 */
package app.click

import androidx.recyclerview.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.diy.ai.DiyBgAiAdapter
import app.diy.background.ResultCallback
import ui.binding.RecyclerFrameBinding

class ThemeListHolder(
    binding: RecyclerFrameBinding,
    val listener: ResultCallback?
) : RecyclerView.ViewHolder(binding.root) {
    val adapter = DiyBgAiAdapter()
    init {
        binding.recyclerList.layoutManager = GridLayoutManager(binding.recyclerList.context,5)
        // With no item animator, notifyItemChanged redraws a selection change without an
        // animation.
        binding.recyclerList.itemAnimator = null
        binding.recyclerList.setHasFixedSize(true)
        binding.recyclerList.adapter = adapter
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: ResultCallback?) =
            ThemeListHolder(RecyclerFrameBinding.inflate(inflater, parent, false), listener)
    }
}
