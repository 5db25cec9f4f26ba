/*
 * Binds a list of DIY unlock items into a RecyclerView, with one UnlockViewHolder per row. setData
 * replaces the adapter's own copy of the list and triggers a full rebind. onBindViewHolder then
 * picks the preview view and label from the item's type, and the unlock controls from its unlock
 * and loading flags. The callback given at construction is handed to every holder, and each bind
 * attaches a fresh click action that carries that row's item.
 */
package app.diy.unlock

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.t
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.complete.model.DiyUnlockItem
import com.quaberia.diy.theme.res.model.getLocalSoundDrawable
import app.diy.unlock.action.UnlockItemClickAction
import app.diy.unlock.holder.UnlockButtonClickListener
import app.diy.unlock.holder.UnlockFontLoadListener
import app.diy.unlock.holder.UnlockViewHolder

class DiyUnlockAdapter(context: Context, val listener: UnlockItemCallback): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list. setData copies into it, so later changes to the caller's list do
     * not show until setData is called again.
     */
    private val items = ArrayList<DiyUnlockItem>()
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type yields an UnlockViewHolder, and the cast in onBindViewHolder depends on
        // that.
        return UnlockViewHolder.inflate(inflater, parent, listener)
    }

    fun setData(list: List<DiyUnlockItem>) {
        items.clear()
        items.addAll(list)
        // Every row is rebound, since no diff against the old contents is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: UnlockViewHolder = holder as UnlockViewHolder
        val item: DiyUnlockItem = items[position]
        with(viewHolder.binding) {
            val context = root.context
            // Holders are reused across positions, so every preview view gets t() first. Each
            // branch below then sets visibility only on the views its own type uses.
            ivBgImage.t()
            ivCustomBgTag.t()
            ivButton.t()
            ivFontThumb.t()
            tvFontThumb.t()
            ivContent.t()
            // The sound branch may add padding, and clearing it here keeps that padding from
            // carrying over to a row of another type.
            ivContent.setPadding(0, 0, 0, 0)
            // Any type other than 1 to 4, including 0, falls through to the background branch.
            when (item.type) {
                //button
                1 -> {
                    // INVISIBLE rather than GONE keeps the view's layout space while the image
                    // loads with the listener attached.
                    ivButton.visibility = View.INVISIBLE
                    Glide.getRetriever(context).get(context)
                        .load(item.imgUrl)
                        .placeholder(R.color.diy_item_res_place_holder)
                        .error(R.color.diy_item_res_place_holder)
                        .listener(UnlockButtonClickListener(viewHolder))
                        .into(ivButton)
                    tvResText.text = context.getString(R.string.diy_unlock_item_button)
                }
                //sound
                2 -> {
                    item.sound?.let { sound ->
                        ivContent.visibility = View.VISIBLE
                        // Type 5 sounds load a remote preview image, and any other sound type uses
                        // the local drawable from getLocalSoundDrawable.
                        if (sound.type == 5) {
                            Glide.getRetriever(context).get(context)
                                .load(sound.preview)
                                .placeholder(R.color.diy_item_res_place_holder)
                                .error(R.color.diy_item_res_place_holder)
                                .into(ivContent)
                        } else {
                            // 7dp padding around the local sound icon
                            val p = (7 * Resources.getSystem().displayMetrics.density).toInt()
                            // Density comes from the system display metrics, not the context, and
                            // toInt truncates: at density 2.75 the value is 19.25, so 19 px on
                            // every side.
                            ivContent.setPadding(p, p, p, p)
                            val drawable = sound.getLocalSoundDrawable(context)
                            ivContent.setImageDrawable(drawable)
                        }
                        tvResText.text = context.getString(R.string.diy_unlock_item_sound)
                    }
                }
                //font
                3 -> {
                    // With no preview URL, the font is shown as styled text using a typeface from
                    // fontInfo. A null fontInfo or a null typeface leaves tvFontThumb's typeface
                    // unchanged.
                    if (item.imgUrl.isEmpty()) {
                        tvFontThumb.visibility = View.VISIBLE
                        val typeface = item.fontInfo?.createTypeface(context)
                        typeface?.let {
                            tvFontThumb.typeface = it
                        }
                    } else {
                        //load font preview image
                        ivFontThumb.visibility = View.INVISIBLE
                        Glide.getRetriever(context).get(context)
                            .load(item.imgUrl)
                            .placeholder(R.color.diy_item_res_place_holder)
                            .error(R.color.diy_item_res_place_holder)
                            .listener(UnlockFontLoadListener(viewHolder))
                            .into(ivFontThumb)
                    }
                    tvResText.text = context.getString(R.string.diy_unlock_item_font)
                }
                //effect
                4 -> {
                    ivContent.visibility = View.VISIBLE
                    // The effect URL is parsed into a Uri before loading, while the other branches
                    // pass the string directly.
                    Glide.getRetriever(context).get(context)
                        .load(Uri.parse(item.imgUrl))
                        .placeholder(R.color.diy_item_res_place_holder)
                        .error(R.color.diy_item_res_place_holder)
                        .into(ivContent)
                    tvResText.text = context.getString(R.string.diy_unlock_item_effect)
                }
                //background
                else -> {
                    ivBgImage.visibility = View.VISIBLE
                    // An empty imgUrl means the background comes from localImageUri. Memory and
                    // disk caching are skipped, so a changed local image at the same Uri is read
                    // again instead of being served from cache.
                    if (item.imgUrl.isEmpty()) {
                        //local preview image
                        Glide.getRetriever(context).get(context)
                            .load(item.localImageUri)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.color.diy_item_res_place_holder)
                            .error(R.color.diy_item_res_place_holder)
                            .into(ivBgImage)
                    } else {
                        Glide.getRetriever(context).get(context)
                            .load(item.imgUrl)
                            .placeholder(R.color.diy_item_res_place_holder)
                            .error(R.color.diy_item_res_place_holder)
                            .into(ivBgImage)
                    }
                    // The custom tag uses GONE, so it takes no layout space when it is absent.
                    ivCustomBgTag.visibility = if (item.hasCustomBackground) View.VISIBLE else View.GONE
                    tvResText.text = context.getString(R.string.diy_unlock_item_background)
                }
            }
            // Unlocked rows show only the complete mark. Locked rows show either the unlock button
            // or the loading row, never both, chosen by hasLoading.
            if (item.hasUnlocked) {
                btnUnlockAd.t()
                ivComplete.visibility = View.VISIBLE//complete show
                llLoading.t()
            } else {
                ivComplete.t()
                // While not loading, the button is shown even when disabled, because enabledUnlock
                // only controls whether it accepts clicks.
                btnUnlockAd.isEnabled = item.enabledUnlock
                btnUnlockAd.visibility = if (item.hasLoading) View.GONE else View.VISIBLE
                llLoading.visibility = if (item.hasLoading) View.VISIBLE else View.GONE
            }
            // The listener is set on every bind, so a reused holder's click carries the item now
            // at this position, not one bound earlier.
            btnUnlockAd.setOnClickListener(
                UnlockItemClickAction(viewHolder, item, 1)
            )

        }
    }
}
