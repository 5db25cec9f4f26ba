/*
 * Holds the inflated sticker row binding so bindItem can reach its views.
 */
package app.evteza

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemRecommendStickerBinding

class RecommendStickerViewHolder(val binding: ItemRecommendStickerBinding) : RecyclerView.ViewHolder(binding.root)
