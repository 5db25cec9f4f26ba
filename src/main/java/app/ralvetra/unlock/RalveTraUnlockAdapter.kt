/*
 * Shows a mixed list of wallpaper, keyboard and zallerio unlock items in a RecyclerView, each kind
 * drawn with its own layout. setData replaces the list and refreshSelect marks a single item as
 * selected; both then tell the RecyclerView that every row changed. getItemViewType maps each
 * item's class to a layout id, onCreateViewHolder turns that id back into the matching holder, and
 * onBindViewHolder checks the holder and the item together before it fills the view. Each card has
 * a selected copy and an unselected copy. Binding fills the copy that matches isSelect, then uses
 * unlockState to pick a control background and to make one of the unlock, loading or apply rows
 * visible. A tap on a row goes to onItemClickListener, which the caller sets.
 */
package app.ralvetra.unlock

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.zallerio.detail.ZalleRioManager
import utils.ClickUtils
import com.android.billingclient.api.y_2
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.ikeyboard.theme.zombie.skull.databinding.ItemRalveTraUnlockZallerioBinding
import com.ikeyboard.theme.zombie.skull.databinding.ItemRalveTraUnlockKeyboardBinding
import com.ikeyboard.theme.zombie.skull.databinding.ItemRalveTraUnlockWallpaperBinding
import com.bralerix.data.model.pack.RalveTraUnlockZalleRio
import com.bralerix.data.model.pack.RalveTraUnlockItem
import com.bralerix.data.model.pack.RalveTraUnlockKeyboard
import com.bralerix.data.model.pack.RalveTraUnlockWallpaper

/**
 * Holds the item list, the click callback and the three holder classes. Each holder keeps its view
 * binding, so onBindViewHolder reaches child views directly.
 */
class RalveTraUnlockAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount, getItemViewType and onBindViewHolder all read this list by position. setData
     * and refreshSelect are the only members that change it and then notify the RecyclerView.
     */
    val items: ArrayList<RalveTraUnlockItem> = ArrayList()
    /**
     * The property is read when a row is tapped, not when the row is bound, so setting or swapping
     * it after rows are bound still takes effect. While it is null, a tap does nothing.
     */
    var onItemClickListener: ((RalveTraUnlockItem) -> Unit)? = null

    /**
     * Copies the elements of list into items rather than keeping the caller's list, so later
     * changes to list are not seen here. For example, if items held [C] and list is [A, B], items
     * becomes [A, B].
     */
    fun setData(list: List<RalveTraUnlockItem>) {
        items.clear()
        items.addAll(list)
        // Without this call the RecyclerView would keep showing rows and a count taken from the
        // old contents.
        notifyDataSetChanged()
    }

    /** Selects [item] alone. */
    fun refreshSelect(item: RalveTraUnlockItem) {
        // Compares by identity, not equals. For items [A, B, C], refreshSelect(B) sets B to true
        // and A and C to false. An item that is not in the list, even one equal to B, leaves every
        // flag false. The flags change on the shared objects in place.
        items.forEach { it.isSelect = it === item }
        notifyDataSetChanged()
    }

    /**
     * Returns a layout resource id as the view type, so onCreateViewHolder can switch on the same
     * constants. getOrNull gives null for a position past the end, and null falls to the zallerio
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items.getOrNull(position)) {
            is RalveTraUnlockWallpaper -> R.layout.item_theme_pack_unlock_wallpaper
            is RalveTraUnlockKeyboard -> R.layout.item_theme_pack_unlock_keyboard
            else -> R.layout.item_theme_pack_unlock_zallerio
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mInflater: LayoutInflater = LayoutInflater.from(parent.context)
        // Each branch pairs a layout id from getItemViewType with its binding class. Any id not
        // matched, including the zallerio one, yields a ZalleRioViewHolder.
        return when (viewType) {
            R.layout.item_theme_pack_unlock_wallpaper -> {
                WallpaperViewHolder(ItemRalveTraUnlockWallpaperBinding.inflate(mInflater, parent, false))
            }
            R.layout.item_theme_pack_unlock_keyboard -> {
                KeyboardViewHolder(ItemRalveTraUnlockKeyboardBinding.inflate(mInflater, parent, false))
            }
            else -> {
                ZalleRioViewHolder(ItemRalveTraUnlockZallerioBinding.inflate(mInflater, parent, false))
            }
        }
    }

    /**
     * Each branch needs the holder type and the item type to agree. Both come from the same
     * position through getItemViewType, so they normally do. A mismatch or a null item binds
     * nothing. Holders are reused for other positions, so each branch sets its views again on
     * every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: RalveTraUnlockItem? = items.getOrNull(position)
        if (holder is WallpaperViewHolder && item is RalveTraUnlockWallpaper) {
            val binding: ItemRalveTraUnlockWallpaperBinding = holder.binding
            val wallpaperItem = item
            val res = binding.root.resources
            // The layout holds two copies of the card, each with its own images and control rows.
            // Only the copy that matches isSelect is filled and made visible.
            if (wallpaperItem.isSelect) {
                binding.cardSelect.isVisible = true
                y_2.t(binding.cardUnSelect)
                val list = wallpaperItem.list
                if (list != null) {
                    // An entry goes to the lock image when isLockWallpaper is set, otherwise to
                    // the home image. If two entries are of the same kind, Glide loads the later
                    // one into the same view and it replaces the earlier request.
                    for (wall in list) {
                        if (wall.isLockWallpaper) {
                            Glide.with(binding.ivSelectLockWall).load(wall.imageUri).into(binding.ivSelectLockWall)
                        } else {
                            Glide.with(binding.ivSelectHomeWall).load(wall.imageUri).into(binding.ivSelectHomeWall)
                        }
                    }
                }
                // y_2.t is applied to all three control rows first. The when below then makes
                // exactly one of them visible and sets the control background.
                y_2.t(binding.llSelectUnlock)
                y_2.t(binding.llSelectLoading)
                y_2.t(binding.llSelectApply)
                // null and 1 show the locked state; any state not listed shows apply
                when (wallpaperItem.unlockState) {
                    null,
                    1 -> {
                        binding.llSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_lock_select)
                        binding.llSelectUnlock.isVisible = true
                    }
                    // States 4 and 2 both show the loading row but differ in background and label.
                    // State 4 uses the unlock background with the downloading text; state 2 uses
                    // the lock background with the loading text.
                    4 -> {
                        binding.llSelectControl
                            .setBackgroundResource(R.drawable.bg_ralvetra_unlock_select)
                        binding.llSelectLoading.isVisible = true
                        binding.progressSelectText.text = res.getString(R.string.keyboards_downloading)
                    }
                    2 -> {
                        binding.llSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_lock_select)
                        binding.llSelectLoading.isVisible = true
                        binding.progressSelectText.text = res.getString(R.string.loading)
                    }
                    else -> {
                        binding.llSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_unlock_select)
                        binding.llSelectApply.isVisible = true
                    }
                }
            } else {
                // Mirrors the selected branch but uses the unselected views and the unselect
                // drawables. The same unlockState mapping applies.
                y_2.t(binding.cardSelect)
                binding.cardUnSelect.isVisible = true
                val list = wallpaperItem.list
                if (list != null) {
                    for (wall in list) {
                        if (wall.isLockWallpaper) {
                            Glide.with(binding.ivUnSelectLockWall).load(wall.imageUri).into(binding.ivUnSelectLockWall)
                        } else {
                            Glide.with(binding.ivUnSelectHomeWall).load(wall.imageUri).into(binding.ivUnSelectHomeWall)
                        }
                    }
                }
                y_2.t(binding.llUnSelectUnlock)
                y_2.t(binding.llUnSelectLoading)
                y_2.t(binding.llUnSelectApply)
                // Maps unlockState to rows the same way as the selected branch: null and 1 show
                // unlock, 4 and 2 show loading, and any other value shows apply.
                when (wallpaperItem.unlockState) {
                    null,
                    1 -> {
                        binding.llUnSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_lock_unselect)
                        binding.llUnSelectUnlock.isVisible = true
                    }
                    4 -> {
                        binding.llUnSelectControl
                            .setBackgroundResource(R.drawable.bg_ralvetra_unlock_unselect)
                        binding.llUnSelectLoading.isVisible = true
                        binding.progressUnSelectText.text = res.getString(R.string.keyboards_downloading)
                    }
                    2 -> {
                        binding.llUnSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_lock_unselect)
                        binding.llUnSelectLoading.isVisible = true
                        binding.progressUnSelectText.text = res.getString(R.string.loading)
                    }
                    else -> {
                        binding.llUnSelectControl
                            .setBackgroundResource(R.drawable.bg_ralvetra_unlock_unselect)
                        binding.llUnSelectApply.isVisible = true
                    }
                }
            }
            // getText keeps any styling in the string resource, unlike the getString calls used
            // for the progress labels.
            binding.tvTitle.text = res.getText(R.string.wallpaper)
            // Replaces any listener set by an earlier bind, so a reused holder reports its current
            // item. The lambda captures item, not position, and reads onItemClickListener only at
            // tap time.
            holder.itemView.setOnClickListener(ClickUtils.DebouncedClickListener {
                onItemClickListener?.invoke(item)
            })
        } else if (holder is KeyboardViewHolder && item is RalveTraUnlockKeyboard) {
            val binding: ItemRalveTraUnlockKeyboardBinding = holder.binding
            val keyboardItem = item
            val res = binding.root.resources
            if (keyboardItem.isSelect) {
                binding.cardSelect.isVisible = true
                y_2.t(binding.cardUnSelect)
                val detail = keyboardItem.theme
                // When theme is null or previewImg is empty, no load starts and the preview view
                // is left as it is. Otherwise the placeholder shows until Glide delivers the
                // image.
                if (detail != null && detail.previewImg.isNotEmpty()) {
                    Glide.with(binding.imgSelectThemePreview)
                        .load(detail.previewImg)
                        .placeholder(R.drawable.placeholder_pop_theme_detail_select_preview)
                        .into(binding.imgSelectThemePreview)
                }
                y_2.t(binding.llSelectUnlock)
                y_2.t(binding.llSelectLoading)
                y_2.t(binding.llSelectApply)
                // Uses the same unlockState to row mapping and the same background pairing as the
                // wallpaper card.
                when (keyboardItem.unlockState) {
                    null,
                    1 -> {
                        binding.llSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_lock_select)
                        binding.llSelectUnlock.isVisible = true
                    }
                    4 -> {
                        binding.llSelectControl
                            .setBackgroundResource(R.drawable.bg_ralvetra_unlock_select)
                        binding.llSelectLoading.isVisible = true
                        binding.progressSelectText.text = res.getString(R.string.keyboards_downloading)
                    }
                    2 -> {
                        binding.llSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_lock_select)
                        binding.llSelectLoading.isVisible = true
                        binding.progressSelectText.text = res.getString(R.string.loading)
                    }
                    else -> {
                        binding.llSelectControl
                            .setBackgroundResource(R.drawable.bg_ralvetra_unlock_select)
                        binding.llSelectApply.isVisible = true
                    }
                }
            } else {
                // Same as the selected keyboard branch, but with the unselected preview view and
                // its own placeholder drawable.
                y_2.t(binding.cardSelect)
                binding.cardUnSelect.isVisible = true
                val detail = keyboardItem.theme
                if (detail != null && detail.previewImg.isNotEmpty()) {
                    Glide.with(binding.imgUnSelectThemePreview)
                        .load(detail.previewImg)
                        .placeholder(R.drawable.placeholder_pop_theme_detail_unselect_preview)
                        .into(binding.imgUnSelectThemePreview)
                }
                y_2.t(binding.llUnSelectUnlock)
                y_2.t(binding.llUnSelectLoading)
                y_2.t(binding.llUnSelectApply)
                when (keyboardItem.unlockState) {
                    null,
                    1 -> {
                        binding.llUnSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_lock_unselect)
                        binding.llUnSelectUnlock.isVisible = true
                    }
                    4 -> {
                        binding.llUnSelectControl
                            .setBackgroundResource(R.drawable.bg_ralvetra_unlock_unselect)
                        binding.llUnSelectLoading.isVisible = true
                        binding.progressUnSelectText.text = res.getString(R.string.keyboards_downloading)
                    }
                    2 -> {
                        binding.llUnSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_lock_unselect)
                        binding.llUnSelectLoading.isVisible = true
                        binding.progressUnSelectText.text = res.getString(R.string.loading)
                    }
                    else -> {
                        binding.llUnSelectControl
                            .setBackgroundResource(R.drawable.bg_ralvetra_unlock_unselect)
                        binding.llUnSelectApply.isVisible = true
                    }
                }
            }
            // The title is set on every bind, whichever copy of the card is visible.
            binding.tvTitle.text = res.getText(R.string.keyboard)
            holder.itemView.setOnClickListener(ClickUtils.DebouncedClickListener {
                onItemClickListener?.invoke(item)
            })
        } else if (holder is ZalleRioViewHolder && item is RalveTraUnlockZalleRio) {
            val binding: ItemRalveTraUnlockZallerioBinding = holder.binding
            val zalleRioItem = item
            val res = binding.root.resources
            if (zalleRioItem.isSelect) {
                binding.cardSelect.isVisible = true
                y_2.t(binding.cardUnSelect)
                // The text is set only when zalleRioResource is non-null, and styleText receives
                // preText together with that resource.
                val zalleRioResource = zalleRioItem.zalleRioResource
                if (zalleRioResource != null) {
                    binding.tvSelectZalleRio.text = ZalleRioManager.getInstance()
                        .styleText(zalleRioItem.preText, zalleRioResource)
                }
                y_2.t(binding.llSelectUnlock)
                y_2.t(binding.llSelectLoading)
                y_2.t(binding.llSelectApply)
                when (zalleRioItem.unlockState) {
                    null,
                    1 -> {
                        binding.llSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_lock_select)
                        binding.llSelectUnlock.isVisible = true
                    }
                    4 -> {
                        binding.llSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_unlock_select)
                        binding.llSelectLoading.isVisible = true
                        binding.progressSelectText.text = res.getString(R.string.keyboards_downloading)
                    }
                    2 -> {
                        binding.llSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_lock_select)
                        binding.llSelectLoading.isVisible = true
                        binding.progressSelectText.text = res.getString(R.string.loading)
                    }
                    // In the selected copy, state 8 is drawn like state 4: unlock background,
                    // loading row and downloading text.
                    8 -> {
                        binding.llSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_unlock_select)
                        binding.llSelectLoading.isVisible = true
                        binding.progressSelectText.text = res.getString(R.string.keyboards_downloading)
                    }
                    else -> {
                        binding.llSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_unlock_select)
                        binding.llSelectApply.isVisible = true
                    }
                }
            } else {
                y_2.t(binding.cardSelect)
                binding.cardUnSelect.isVisible = true
                val zalleRioResource = zalleRioItem.zalleRioResource
                if (zalleRioResource != null) {
                    binding.tvUnSelectZalleRio.text = ZalleRioManager.getInstance()
                        .styleText(zalleRioItem.preText, zalleRioResource)
                }
                y_2.t(binding.llUnSelectUnlock)
                y_2.t(binding.llUnSelectLoading)
                y_2.t(binding.llUnSelectApply)
                // This when has no case for 8. On an unselected zallerio card, state 8 falls to
                // else and shows the apply row, while the selected card shows the loading row for
                // the same state.
                when (zalleRioItem.unlockState) {
                    null,
                    1 -> {
                        binding.llUnSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_lock_unselect)
                        binding.llUnSelectUnlock.isVisible = true
                    }
                    4 -> {
                        binding.llUnSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_unlock_unselect)
                        binding.llUnSelectLoading.isVisible = true
                        binding.progressUnSelectText.text = res.getString(R.string.keyboards_downloading)
                    }
                    2 -> {
                        binding.llUnSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_lock_unselect)
                        binding.llUnSelectLoading.isVisible = true
                        binding.progressUnSelectText.text = res.getString(R.string.loading)
                    }
                    else -> {
                        binding.llUnSelectControl.setBackgroundResource(R.drawable.bg_ralvetra_unlock_unselect)
                        binding.llUnSelectApply.isVisible = true
                    }
                }
            }
            // Every zallerio row gets the same title string, whatever its state or selection.
            binding.tvTitle.text = res.getText(R.string.zallerio)
            holder.itemView.setOnClickListener(ClickUtils.DebouncedClickListener {
                onItemClickListener?.invoke(item)
            })
        }
    }

    /**
     * Equals items.size, so the RecyclerView asks for a row for every entry in items.
     */
    override fun getItemCount(): Int = items.size
    /**
     * The holders only keep the binding. All filling of views happens in onBindViewHolder.
     */
    class KeyboardViewHolder(val binding: ItemRalveTraUnlockKeyboardBinding) : RecyclerView.ViewHolder(binding.root)
    class WallpaperViewHolder(val binding: ItemRalveTraUnlockWallpaperBinding) : RecyclerView.ViewHolder(binding.root)
    class ZalleRioViewHolder(val binding: ItemRalveTraUnlockZallerioBinding) : RecyclerView.ViewHolder(binding.root)
}
