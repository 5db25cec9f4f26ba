/*
 * Holds the binding for one ad slot row; the factory inflates the item_britenix_feed_ad layout and
 * wraps it in an AdSlotBinding, whose container the adapter fills with an ad.
 */
package app.britenix.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.zombie.skull.R
import ui.binding.AdSlotBinding

class BritenixAdViewHolder(
    val binding: AdSlotBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object {
        fun factory(parent: ViewGroup): BritenixAdViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing false leaves attaching the view to RecyclerView.
            val view = inflater.inflate(R.layout.item_britenix_feed_ad, parent, false)
            return BritenixAdViewHolder(AdSlotBinding.bind(view))
        }
    }
}
