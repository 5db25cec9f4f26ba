/*
 * Shows a mixed list of sound entries, a header progress item and a loading row in a RecyclerView.
 * getItemViewType maps each Item to a view type, onCreateViewHolder builds the matching holder,
 * and onBindViewHolder fills it; if holder and item kinds don't match, nothing is bound. Selection
 * is kept in each DiySoundItem's sound.isSelect flag: selectSoundByName rewrites it and
 * findSelectedItem reads it back. Callers change the public items list directly and must notify
 * the adapter themselves.
 */
package app.diy.sound

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import screen.ScreenUtils
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.res.sound.model.DiySoundItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem
import app.click.BgAiProgressHolder
import app.theme.ThemeManager
import bgai.BgAiHeaderItem
import theme.ui.LoadingViewHolder
import holder.SoundViewHolder

@SuppressLint("NotifyDataSetChanged")
class SoundAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Positions passed to getItemViewType and onBindViewHolder index straight into this list, so
     * its contents must match what the adapter was last notified of.
     */
    val items = ArrayList<Item>()

    /**
     * Gets the clicked DiySoundItem; while it is null, clicks do nothing.
     */
    var onItemClick: ((DiySoundItem) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is SoundViewHolder && item is DiySoundItem) {
            val sound = item.sound
            val context = holder.binding.root.context
            // Type 5 loads sound.preview through Glide, type 4 shows the current theme's
            // background, and every other type resolves sound.icon as a drawable name.
            when (sound.type) {
                5 -> {
                    // x and k are the request's two color drawables while loading and on failure
                    Glide.getRetriever(context).get(context).load(sound.preview)
                        .placeholder(R.color.diy_item_res_place_holder)
                        .error(R.color.diy_item_res_place_holder)
                        .into(holder.binding.ivContent)
                }

                4 -> {
                    // Falls back to ic_icon when there is no current theme or it has no
                    // background.
                    val drawable = ThemeManager.Holder.INSTANCE.currentTheme?.background
                    if (drawable == null) {
                        holder.binding.ivContent.setImageResource(R.drawable.ic_icon)
                    } else {
                        holder.binding.ivContent.setImageDrawable(drawable)
                    }
                }

                else -> {
                    val res = context.resources
                    try {
                        // resId is null when icon is null and 0 when getIdentifier finds no
                        // drawable by that name; both cases use sound_item_img.
                        var resId = sound.icon?.run {
                            res.getIdentifier(this, "drawable", context.packageName)
                        }
                        if (resId == null || resId == 0) {
                            resId = R.drawable.sound_item_img
                        }
                        holder.binding.ivContent.setImageDrawable(ContextCompat.getDrawable(context, resId))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        holder.binding.ivContent.setImageResource(R.drawable.sound_item_img)
                    }
                }
            }
            // Holders are recycled, so every overlay is set to VISIBLE or GONE on each bind;
            // otherwise a row could keep a previous item's selection or loading state.
            holder.binding.bgSelected.visibility = if (sound.isSelect) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.binding.ivSelected.visibility = if (sound.isSelect) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.binding.bgLoading.visibility = if (sound.isDownloading) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.binding.loadingBar.visibility = if (sound.isDownloading) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Set again on each bind so a recycled view reports the item it now shows.
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(item)
            }
        } else if (holder is BgAiProgressHolder && item is BgAiHeaderItem) {
            holder.bind(item)
        } else if (holder is LoadingViewHolder && item is LoadingViewItem) {
            holder.bind(item, ScreenUtils.dpToPx(10))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // These numbers must match getItemViewType: 1 for BgAiHeaderItem, 2 for
            // LoadingViewItem, and anything else gets a SoundViewHolder.
            1 -> BgAiProgressHolder.create(inflater, parent)
            2 -> LoadingViewHolder.factory.create(parent)
            else -> SoundViewHolder.create(inflater, parent)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is BgAiHeaderItem -> 1
            is LoadingViewItem -> 2
            else -> 0
        }
    }

    /**
     * Returns the first selected sound in list order, or null if none is selected.
     */
    fun findSelectedItem(): DiySoundItem? {
        items.forEach { item ->
            if (item is DiySoundItem && item.sound.isSelect) {
                return item
            }
        }
        return null
    }

    /**
     * Clears every selected flag and selects every sound whose name equals name, so duplicate
     * names all end up selected and an unmatched name leaves none selected. It also clears
     * isDownloading on every sound.
     */
    fun selectSoundByName(name: String) {
        val deselectIndices = ArrayList<Int>()
        val selectIndices = ArrayList<Int>()
        items.forEachIndexed { index, item ->
            if (item is DiySoundItem) {
                val sound = item.sound
                if (sound.isSelect) {
                    deselectIndices.add(index)
                    sound.isSelect = false
                }
                if (sound.name == name) {
                    selectIndices.add(index)
                    sound.isSelect = true
                }
                sound.isDownloading = false
            }
        }
        // A row that was selected and also matches name is in both lists, so it is notified twice.
        deselectIndices.forEach { index ->
            if (index >= 0) {
                notifyItemChanged(index)
            }
        }
        selectIndices.forEach { index ->
            if (index >= 0) {
                notifyItemChanged(index)
            }
        }
    }
}
