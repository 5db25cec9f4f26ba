/*
 * Binds a two-level list: group headers, and under each group one thumbnail tile per entry of
 * groupedWallpapers. Every adapter group position is first mapped through getRealGroupIndex, and
 * the resulting index both selects the child list and decides the child layout, which in turn
 * decides which holder onCreateChildViewHolder builds. Both group-bind overloads share
 * bindGroupHeader, and both expand checks share isHolderClickable. Delete taps from either holder
 * kind end in onWallpaperDelete, whose base version throws, so a subclass has to override it.
 * groupedWallpapers has to be filled before binding, since a missing key yields a group with no
 * children.
 */
package app.wallpaper.manage

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchClickListener
import app.sticker2.ExpandableGroupAdapter
import app.theme.holder.ExpandableThemeHolder
import selledor.holder.WallpaperClickListener
import selledor.holder.WallpaperHolder
import com.bumptech.glide.Glide
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperManagerItem
import recycler.ExpandableItemHolder

/**
 * Expandable adapter of the wallpaper manager: wallpapers are grouped, each group expands
 * into one child item per wallpaper.
 */
open class WallpaperGroupAdapter(
    groups: Array<String?>?,
    val expandableItemManager: RecyclerViewExpandableItemManager?
) : ExpandableGroupAdapter(groups) {

    /**
     * Keyed by the real group index, not by the adapter position; a missing key or a null list
     * gives getChildCount 0 and makes onBindChildViewHolder do nothing.
     */
    var groupedWallpapers: HashMap<Int, List<WallpaperManagerItem>?> = HashMap()

    init {
        // RecyclerView throws if this is called after an observer is registered, so it is set in
        // init before the adapter can be attached.
        setHasStableIds(true)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout id returned by getChildItemViewType, so the auto-wallpaper group
        // gets WallpaperHolder and every other group gets WallpaperItemViewHolder.
        return if (viewType == R.layout.item_auto_wallpaper_manager) {
            WallpaperHolder.create(parent, AutoWallpaperClickHandler(this))
        } else {
            // Others
            WallpaperItemViewHolder.create(parent, WallpaperClickHandler(this))
        }
    }

    override fun onBindChildViewHolder(
        holder: RecyclerView.ViewHolder,
        groupPosition: Int,
        childPosition: Int
    ) {
        val listByGroup = groupedWallpapers[getRealGroupIndex(groupPosition)]
        // getOrNull tolerates a stale position: with a list of 3 and childPosition 5, wallpaper is
        // null and the recycled holder keeps whatever it showed before.
        val wallpaper = listByGroup?.getOrNull(childPosition)
        if (wallpaper != null) {
            if (holder is WallpaperHolder) {
                val autoWallpaper = wallpaper.wallpaper
                Glide.with(holder.itemView.context).load(autoWallpaper.thumbUrl)
                    .placeholder(R.color.wallpaper_feed_placeholder)
                    .into(holder.binding.image)
                holder.binding.ivDelete.run {
                    visibility = if (wallpaper.hasDelete) View.VISIBLE else View.GONE
                }
                // Reassigned on every bind so a recycled holder never deletes the wallpaper it was
                // bound to earlier.
                holder.binding.ivDelete.setOnClickListener {
                    onWallpaperDelete(autoWallpaper)
                }
            } else if (holder is WallpaperItemViewHolder) {
                val mWallpaper = wallpaper.wallpaper
                Glide.with(holder.itemView.context).load(mWallpaper.thumbUrl)
                    .placeholder(R.color.wallpaper_feed_placeholder)
                    .into(holder.binding.ratioImage)
                holder.binding.ivDelete.run {
                    visibility = if (wallpaper.hasDelete) View.VISIBLE else View.GONE
                }
                // Reset on each bind so this holder's delete callback always goes back to this
                // adapter.
                holder.onDelete = { onWallpaperDelete(it) }
                holder.binding.ivDelete.setOnClickListener(
                    WallpaperClickListener(
                        holder,
                        mWallpaper,
                        3
                    )
                )
                // The else branch clears the badge so a recycled tile does not keep the previous
                // wallpaper's type icon.
                when (mWallpaper.type) {
                    // Type mark: live, 4D or gravity
                    1 -> {
                        holder.binding.imageTwo.setImageResource(R.drawable.ic_wallpaper_type_live)
                    }
                    2 -> {
                        holder.binding.imageTwo.setImageResource(R.drawable.ic_wallpaper_type_4d)
                    }
                    3 -> {
                        holder.binding.imageTwo.setImageResource(R.drawable.ic_wallpaper_type_gravity)
                    }
                    else -> {
                        holder.binding.imageTwo.setImageDrawable(null)
                    }
                }
            }
            // Exactly one item-click listener is set per bind, replacing the previous one, so
            // toggling hasDelete and rebinding switches the tap behaviour.
            if (wallpaper.hasDelete) {
                // Edit mode: a tap removes the wallpaper
                holder.itemView.setOnClickListener(DispatchClickListener(this, wallpaper, 7))
            } else {
                // onItemClick may be null, in which case the tap does nothing.
                val open = when (holder) {
                    is WallpaperHolder -> holder.onItemClick
                    is WallpaperItemViewHolder -> holder.onItemClick
                    else -> null
                }
                holder.itemView.setOnClickListener { open?.invoke(wallpaper.wallpaper) }
            }
        }
    }

    /**
     * Maps a group position to its index in [groups], clamped to the array bounds;
     * 0 when the position has no entry.
     */
    override fun getRealGroupIndex(positionInGroups: Int): Int {
        // Example with groupIndices [4, 1] and groups of size 3: position 0 gives 4, clamped to 2;
        // position 1 gives 1; position 5 is past groupIndices and gives 0.
        return if (positionInGroups < groupIndices.size) {
            var realIndex = groupIndices[positionInGroups]
            if (realIndex >= groups.size) {
                realIndex = groups.size - 1
            }
            if (realIndex < 0) {
                realIndex = 0
            }
            realIndex
        } else {
            0
        }
    }

    fun bindGroupHeader(
        group: ExpandableThemeHolder,
        groupPosition: Int,
        viewType: Int
    ) {
        // The same params object is reassigned after the superclass bind so the zero margins are
        // put back on the container, and the assignment requests a new layout.
        val layoutParams = group.container.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        // These views are reset on every bind because header holders are recycled and may carry
        // state from another group.
        group.syncIcon.visibility = View.GONE
        group.syncText.visibility = View.GONE
        group.divider.visibility = View.GONE
        group.indicator.visibility = View.VISIBLE
        group.container.setBackgroundColor(Color.TRANSPARENT)
        group.titleText.setTextColor(group.titleText.resources.getColor(R.color.white))
        group.contentContainer.setOnClickListener(null)
        group.titleText.textSize = 16F
        super.onBindGroupViewHolder(group, groupPosition, viewType)
        group.container.layoutParams = layoutParams
    }

    override fun onBindGroupViewHolder(
        holder: RecyclerView.ViewHolder,
        groupPosition: Int,
        viewType: Int
    ) {
        // Throws ClassCastException if the holder is not an ExpandableThemeHolder, which holds for
        // any header not inflated from the group layout.
        bindGroupHeader(holder as ExpandableThemeHolder, groupPosition, viewType)
    }

    /**
     * Number of children in the group.
     */
    override fun getChildCount(groupPosition: Int): Int {
        val realIndex = getRealGroupIndex(groupPosition)
        return groupedWallpapers[realIndex]?.size ?: 0
    }

    override fun getGroupLayoutId(): Int {
        return R.layout.wallpaper_list_group_item
    }

    override fun getChildItemViewType(groupPosition: Int): Int {
        // Only the group whose real index equals GROUP_POS_AUTO_WALL uses the auto-wallpaper tile;
        // clamping in getRealGroupIndex means an out-of-range position can also land on that
        // index.
        return if (getRealGroupIndex(groupPosition) == Wallpaper.GROUP_POS_AUTO_WALL) {
            R.layout.item_auto_wallpaper_manager
        } else {
            R.layout.manager_wallpaper_item
        }
    }

    override fun onCheckCanExpandOrCollapseGroup(
        holder: RecyclerView.ViewHolder?,
        groupPosition: Int,
        viewType: Int,
        childPosition: Int,
        expand: Boolean
    ): Boolean {
        // The outcome depends only on the header view's enabled and clickable flags; the position
        // arguments are passed through but not read.
        return isHolderClickable(holder as ExpandableThemeHolder, groupPosition, viewType, childPosition, expand)
    }

    override fun onBindGroupViewHolder(
        holder: ExpandableItemHolder?,
        groupPosition: Int,
        viewType: Int
    ) {
        bindGroupHeader(holder as ExpandableThemeHolder, groupPosition, viewType)
    }

    override fun onCheckCanExpandOrCollapseGroup(
        holder: ExpandableItemHolder?,
        groupPosition: Int,
        x: Int,
        y: Int,
        expand: Boolean
    ): Boolean {
        return isHolderClickable(holder as ExpandableThemeHolder, groupPosition, x, y, expand)
    }

    fun isHolderClickable(
        holder: ExpandableThemeHolder,
        groupPosition: Int,
        x: Int,
        y: Int,
        expand: Boolean
    ): Boolean {
        // Disabling or making the header unclickable is what blocks expanding and collapsing the
        // group.
        return holder.itemView.run {
            isEnabled && isClickable
        }
    }

    open fun onWallpaperClick(wallpaper: Wallpaper) {
        throw NullPointerException()
    }

    /**
     * Reached from the delete icon of both holder kinds; the base version throws
     * NullPointerException, so any delete tap fails unless a subclass overrides this.
     */
    open fun onWallpaperDelete(wallpaper: Wallpaper) {
        throw NullPointerException()
    }
}
