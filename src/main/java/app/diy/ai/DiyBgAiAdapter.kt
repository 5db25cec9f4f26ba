/*
 * Feeds a RecyclerView from one mixed list of generated background items and action tiles, picking
 * each row's layout from the class of its element. getItemViewType returns a layout resource id as
 * the view type. onCreateViewHolder inflates a holder for that id and passes it the current
 * onItemClick, and onBindViewHolder fills the holder from the element. The list has no setter, so
 * code that edits items must notify the adapter itself.
 */
package app.diy.ai

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.y_2
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.ai.data.DiyBgAiItem
import com.quaberia.diy.theme.res.bg.model.BackgroundActionItem
import ui.binding.RatioCardPairBinding as ItemMibeTroActionViewHolderBinding
import ui.binding.CardDetailBinding as ItemDiyBgAiGeneratedChildBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy as DiskCachePolicy
import app.click.BgAiItemHolder
import app.click.BgItemHolder
import app.click.DispatchClickListener
import app.click.SwitchClickListener

class DiyBgAiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Elements of any other class get the generated-child layout but are left unbound, because
     * binding checks both the holder type and the element type.
     */
    val items = ArrayList<Any>()
    /**
     * Read once per holder in onCreateViewHolder, so assigning it later does not reach holders
     * that already exist.
     */
    var onItemClick: ((Any) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position yields null and falls through to the generated-child layout.
        val item = items.getOrNull(position)
        return if (item is BackgroundActionItem) {
            R.layout.item_diy_ai_action_view_holder
        } else {
            R.layout.item_diy_bg_ai_generated_child
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val item = items.getOrNull(i)
        if (viewHolder is BgItemHolder && item is DiyBgAiItem) {
            val binding = viewHolder.binding
            // Every bind passes all six state views through y_2.t before the status branch below
            // decides which of them to show.
            y_2.t(binding.ivSelected)
            y_2.t(binding.bgSelected)
            y_2.t(binding.flGenerating)
            y_2.t(binding.flFailed)
            y_2.t(binding.tvReady)
            y_2.t(binding.flLoading)

            val targetOnlineUrl = item.targetOnlineUrl
            // A non-empty online URL is shown with a placeholder. Otherwise the original is loaded
            // with memory and disk caching off, so it is fetched afresh on each bind.
            if (!targetOnlineUrl.isNullOrEmpty()) {
                Glide.with(binding.ivPreview).load(item.targetOnlineUrl).placeholder(R.color.diy_ai_holder_color).into(binding.ivPreview)
            } else {
                Glide.with(binding.ivPreview).load(item.originalUrl).skipMemoryCache(true).diskCacheStrategy(DiskCachePolicy.NONE).into(binding.ivPreview)
            }

            // Status 1 shows the generating overlay and 3 the failure overlay. Status 2 shows the
            // selection or ready marks plus the loading overlay, and any other value shows none of
            // these.
            when (item.status) {
                1 -> {
                    binding.flGenerating.visibility = View.VISIBLE
                }
                2 -> {
                    // isSelect true shows the selection marks, and both flags false shows tvReady.
                    // isSelect false with isSelected true shows neither.
                    if (item.isSelect) {
                        binding.ivSelected.visibility = View.VISIBLE
                        binding.bgSelected.visibility = View.VISIBLE
                    } else if (!item.isSelected) {
                        binding.tvReady.visibility = View.VISIBLE
                    }

                    binding.flLoading.visibility = if (item.hasLoading) View.VISIBLE else View.GONE
                }
                3 -> {
                    binding.flFailed.visibility = View.VISIBLE
                }
            }
            // A new listener built from this holder and item is attached on every bind, so a
            // recycled row does not keep its previous item.
            binding.root.setOnClickListener(DispatchClickListener(viewHolder, item, 0))
        } else if (viewHolder is BgAiItemHolder && item is BackgroundActionItem) {
            // Type 0 shows the gallery icon; any other value shows the camera icon.
            if (item.type == 0) {
                viewHolder.binding.ivAction.setImageResource(R.drawable.ic_diy_background_gallery_ai)
            } else {
                viewHolder.binding.ivAction.setImageResource(R.drawable.ic_diy_background_camera_ai)
            }
            viewHolder.binding.cardAction.setOnClickListener(SwitchClickListener(viewHolder, item, 0))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i != R.layout.item_diy_ai_action_view_holder) {
            val inflater = LayoutInflater.from(viewGroup.context)
            val listener = onItemClick
            val bind = ItemDiyBgAiGeneratedChildBinding.bind(inflater.inflate(R.layout.item_diy_bg_ai_generated_child, viewGroup, false))
            return BgItemHolder(
                bind,
                listener
            )
        } else {
            val inflater = LayoutInflater.from(viewGroup.context)
            val listener = onItemClick
            val bind = ItemMibeTroActionViewHolderBinding.bind(inflater.inflate(R.layout.item_diy_ai_action_view_holder, viewGroup, false))
            return BgAiItemHolder(
                bind,
                listener
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
