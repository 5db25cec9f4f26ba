/*
 * Drives a RecyclerView of background choices: section titles, gallery and camera actions,
 * background thumbnails, the current theme's background, one row holding AI pictures and a loading
 * row. getItemViewType maps each item's class to a number, onCreateViewHolder turns that number
 * into a holder, and onBindViewHolder casts the item back to fill that holder. Selection and
 * loading state live as mutable flags on the items themselves. The state methods set those flags
 * first and then notify rows, so the rebind that follows draws the new state. updateItems has to
 * fill the list before any row can show.
 */
package app.diy.background

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.ai.data.DiyBgAiItem
import com.quaberia.diy.theme.res.bg.model.BackgroundActionItem
import com.quaberia.diy.theme.res.bg.model.BackgroundCurrentThemeItem
import com.quaberia.diy.theme.res.bg.model.BackgroundTitle
import com.quaberia.diy.theme.res.bg.model.DiyBackgroundItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem
import app.click.ThemeListHolder
import app.click.ItemSelectHandler
import screen.ScreenUtils
import diy.bgai.DiyBgAiGroupItem
import theme.ui.LoadingViewHolder
import viewholder.BoxItemHolder
import viewholder.DefaultItemHolder
import viewholder.PackItemHolder
import viewholder.ParallaxItemHolder

/**
 * Binding and click wiring read everything from the shared items list, so any change to that list
 * or to an item's flags shows only after a matching notify call.
 */
class DiyBackgroundAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater
    /**
     * Entries may be null: a null entry gets view type 2, its DefaultItemHolder is left unfilled
     * because the cast fails, and updateRows skips it.
     */
    val items = ArrayList<Item?>()
    var itemClickListener: Function1<Item, Unit>? = null
    /**
     * Handed to ThemeListHolder only when that holder is created, so it must be set before the AI
     * row first appears; holders built earlier keep the old value.
     */
    var callback: ResultCallback? = null

    init {
        inflater = LayoutInflater.from(context)
    }

    /**
     * These numbers must match the cases in onCreateViewHolder. DiyBackgroundItem has no case of
     * its own and falls to 2, as does null or any other class.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is BackgroundTitle -> {
                0
            }

            is BackgroundActionItem -> {
                1
            }

            is LoadingViewItem -> {
                3
            }

            is BackgroundCurrentThemeItem -> {
                4
            }

            is DiyBgAiGroupItem -> {
                5
            }

            else -> {
                2
            }
        }
    }

    /**
     * Selects the background whose resourceURL equals url, stores imageLocalPath on it, and clears
     * every other selection and every loading flag. For example, if row 4 was selected and row 7
     * matches url, row 4 goes into selectItems, row 7 into loadingItems, and both are repainted.
     */
    fun applyLocalImage(imageLocalPath: String, url: String) {
        val selectItems = ArrayList<Int>()
        val loadingItems = ArrayList<Int>()
        var index = 0
        for (o in items) {
            val item = o
            // A row that was already selected and also matches url lands in both lists: it is
            // deselected and then selected again, so it is notified twice.
            if (item is DiyBackgroundItem) {
                if (item.hasSelect) {
                    selectItems.add(index)
                    item.hasSelect = false
                }
                if (item.diyContent.resourceURL == url) {
                    loadingItems.add(index)
                    item.hasSelect = true
                    item.imageLocalUri = imageLocalPath
                }
                item.hasLoading = false
            } else if (item is BackgroundCurrentThemeItem) {
                if (item.hasSelect) {
                    selectItems.add(index)
                    item.hasSelect = false
                }
                item.hasLoading = false
            } else if (item is DiyBgAiGroupItem) {
                // The AI row counts as changed only when it holds pictures; all of them lose
                // selection and loading. An empty group is not repainted.
                if (!item.items.isEmpty()) {
                    selectItems.add(index)
                    for (i in item.items) {
                        i.hasLoading = false
                        i.isSelect = false
                    }
                }
            }
            index++
        }

        // Rows that lost their selection are repainted first, then the newly selected ones.
        for (i in selectItems) {
            if (i >= 0) {
                notifyItemChanged(i)
            }
        }
        for (i in loadingItems) {
            if (i >= 0) {
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Dispatch goes on the holder's class, not on the item's. Each branch casts with as?, so an
     * item that does not fit its holder leaves that holder as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ParallaxItemHolder -> {
                val title = item as? BackgroundTitle
                holder.binding.title.text = title?.text
            }

            is PackItemHolder -> {
                val action = item as? BackgroundActionItem
                // Action type 0 shows the gallery icon. Any other type, or an item that is not an
                // action, shows the camera icon.
                if (action != null && action.type == 0) {
                    holder.binding.imageView.setImageResource(R.drawable.ic_diy_image_gallery)
                } else {
                    holder.binding.imageView.setImageResource(R.drawable.ic_diy_image_camera)
                }
            }

            is DefaultItemHolder -> {
                val diyBgItem = item as? DiyBackgroundItem
                if (diyBgItem != null) {
                    // The same placeholder colour shows while the thumbnail loads and stays if
                    // loading fails.
                    Glide.with(holder.binding.rootLayout.context).load(diyBgItem.thumbUrl)
                        .placeholder(R.color.diy_item_res_place_holder)
                        .error(R.color.diy_item_res_place_holder)
                        .into(holder.binding.contentImage)
                    // The selection overlay and icon follow hasSelect; the loading background and
                    // bar follow hasLoading.
                    holder.binding.selectedBackground.visibility =
                        if (diyBgItem.hasSelect) View.VISIBLE else View.GONE
                    holder.binding.selectedIcon.visibility =
                        if (diyBgItem.hasSelect) View.VISIBLE else View.GONE
                    holder.binding.loadingBackground.visibility =
                        if (diyBgItem.hasLoading) View.VISIBLE else View.GONE
                    holder.binding.loadingBar.visibility =
                        if (diyBgItem.hasLoading) View.VISIBLE else View.GONE
                }
            }

            is BoxItemHolder -> {
                val currentThemeBgItem = item as? BackgroundCurrentThemeItem
                if (currentThemeBgItem != null) {
                    val context = holder.binding.rootLayout.context
                    // This item supplies a drawable, not a URL, so it is set directly without
                    // Glide.
                    holder.binding.contentImage.setBackground(currentThemeBgItem.drawable)
                    holder.binding.selectedBackground.visibility =
                        if (currentThemeBgItem.hasSelect) View.VISIBLE else View.GONE
                    holder.binding.selectedIcon.visibility =
                        if (currentThemeBgItem.hasSelect) View.VISIBLE else View.GONE
                }
            }

            is ThemeListHolder -> {
                val theme = item as? DiyBgAiGroupItem
                theme?.let { it ->
                    val recyclerView = holder as ThemeListHolder
                    // The inner list is rebuilt on every bind: action 0, action 1, then the
                    // group's pictures, so the first picture sits at inner position 2. The click
                    // handler is also reattached each time.
                    recyclerView.adapter.onItemClick = ItemSelectHandler(holder)
                    val list = theme.items
                    val recyclerAdapter = recyclerView.adapter
                    recyclerAdapter.items.clear()
                    recyclerAdapter.items.add(BackgroundActionItem(0))
                    recyclerAdapter.items.add(BackgroundActionItem(1))
                    recyclerAdapter.items.addAll(list)
                    recyclerAdapter.notifyDataSetChanged()
                }
            }

            is LoadingViewHolder -> {
                // The loading row is bound with 10 dp converted to pixels.
                if (item is LoadingViewItem) {
                    (holder as LoadingViewHolder).bind(item, ScreenUtils.dpToPx(10))
                }
            }
        }

        // Every row except the AI group and the loading row gets a row-level click listener built
        // from this adapter, the row's item (which may be null) and 0.
        if (holder !is ThemeListHolder && holder !is LoadingViewHolder) {
            holder.itemView.setOnClickListener(PromoClickListener(this, item, 0))
        }
    }

    /**
     * This maps each number from getItemViewType back to a holder; any number without a case,
     * including 2, builds a DefaultItemHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ParallaxItemHolder.create(inflater, parent)
            1 -> PackItemHolder.create(inflater, parent)
            3 -> LoadingViewHolder.factory.create(parent)
            4 -> {
                BoxItemHolder.create(inflater, parent)
            }

            5 -> {
                ThemeListHolder.create(inflater, parent, callback)
            }

            else -> DefaultItemHolder.create(inflater, parent)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list and redraws everything; a null list leaves the adapter empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<Item>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Finds only a selected DiyBackgroundItem and returns null otherwise, even when the
     * current-theme row or an AI picture is the one selected.
     */
    fun getSelectedItem(): DiyBackgroundItem? =
        items.firstOrNull { it is DiyBackgroundItem && it.hasSelect } as DiyBackgroundItem?

    /** The background [key] shows its loading bar while it is fetched; no other does. */
    fun showLoadingItem(key: String) = updateRows { item ->
        when (item) {
            is DiyBackgroundItem -> item.hasLoading = item.key == key
            is BackgroundCurrentThemeItem -> item.hasLoading = item.key == key
            is DiyBgAiGroupItem -> item.items.forEach { it.hasLoading = false }
        }
    }

    /** A picture of the user's own is the background: nothing in the list is chosen or loading. */
    fun removeSelectAndLoading() = updateRows { item ->
        when (item) {
            is DiyBackgroundItem -> { item.hasSelect = false; item.hasLoading = false }
            is BackgroundCurrentThemeItem -> { item.hasSelect = false; item.hasLoading = false }
            is DiyBgAiGroupItem -> item.items.forEach { it.isSelect = false; it.hasLoading = false }
        }
    }

    /** A background could not be fetched: its loading bar goes. */
    fun loadErrorLoading() = updateRows { item ->
        when (item) {
            is DiyBackgroundItem -> item.hasLoading = false
            is BackgroundCurrentThemeItem -> item.hasLoading = false
            is DiyBgAiGroupItem -> item.items.forEach { it.hasLoading = false }
        }
    }

    /** The current theme's background is saved and chosen. */
    fun updateCurrentTheme(current: BackgroundCurrentThemeItem) = updateRows { item ->
        when (item) {
            is DiyBackgroundItem -> { item.hasSelect = false; item.hasLoading = false }
            is BackgroundCurrentThemeItem -> { item.hasSelect = item.key == current.key; item.hasLoading = false }
            is DiyBgAiGroupItem -> item.items.forEach { it.isSelect = false; it.hasLoading = false }
        }
    }

    /** The generated AI picture [ai] is chosen. */
    fun selectAiItem(ai: DiyBgAiItem) = updateRows { item ->
        when (item) {
            is DiyBackgroundItem -> { item.hasSelect = false; item.hasLoading = false }
            is BackgroundCurrentThemeItem -> { item.hasSelect = false; item.hasLoading = false }
            is DiyBgAiGroupItem -> item.items.forEach { it.isSelect = it == ai; it.hasLoading = false }
        }
    }

    /** The AI picture [ai] shows its loading bar while it is fetched. */
    fun loadingAiItem(ai: DiyBgAiItem) = updateRows { item ->
        if (item is DiyBgAiGroupItem) item.items.forEach { it.hasLoading = it == ai }
    }

    /** An AI picture being made (or made): shown first in the AI row, or its state refreshed. */
    fun syncAiItemStatus(ai: DiyBgAiItem) = updateRows { item ->
        if (item is DiyBgAiGroupItem && ai !in item.items) (item.items as? MutableList<DiyBgAiItem>)?.add(0, ai)
    }

    /**
     * Applies change to every non-null row and then notifies that row, including rows the lambda
     * leaves untouched, so each state method repaints the whole list. Notifying after the change
     * makes sure the rebind reads the updated flags.
     */
    private fun updateRows(change: (Item) -> Unit) {
        items.forEachIndexed { index, item ->
            if (item != null) {
                change(item)
                notifyItemChanged(index)
            }
        }
    }
}
