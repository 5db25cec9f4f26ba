/*
 * A RecyclerView holder around a DiyImageViewHolderBinding, using its root layout as the item
 * view, built by create from an inflater and parent.
 */
package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.DiyImageViewHolderBinding

class DefaultItemHolder(val binding: DiyImageViewHolderBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            DefaultItemHolder(DiyImageViewHolderBinding.inflate(inflater, parent))
    }

}
