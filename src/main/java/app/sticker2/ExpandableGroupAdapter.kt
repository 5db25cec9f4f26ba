package app.sticker2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.theme.holder.ExpandableThemeHolder
import com.ikeyboard.theme.zombie.skull.R
import com.h6ah4i.android.widget.advrecyclerview.expandable.AbstractExpandableItemAdapter
import recycler.ExpandableItemHolder

/**
 * Expandable adapter of named groups (Mine pages): [groups] holds every group name,
 * [groupIndices] the groups shown (indices into [groups]), in order. Headers are
 * [ExpandableThemeHolder]s inflated from [getGroupLayoutId] showing the group's name and an
 * expand indicator; subclasses create and bind the children.
 */
abstract class ExpandableGroupAdapter(groupNames: Array<String?>?) :
    AbstractExpandableItemAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder>() {

    @JvmField
    val groups: Array<String?> = groupNames ?: emptyArray()

    @JvmField
    val groupIndices: MutableList<Int> = ArrayList()

    /** Same list as [groupIndices], as the local theme list names it. */
    @JvmField
    val groupTypes: MutableList<Int> = groupIndices

    /** Same as [groups], as the wallpaper manager names it. */
    val groupNames: Array<String?> get() = groups

    /** Same as [groupIndices]: the groups that have children. */
    val nonEmptyGroups: MutableList<Int> get() = groupIndices

    /** Index in [groups] of the group shown at [positionInGroups]; 0 when out of range. */
    open fun getRealGroupIndex(positionInGroups: Int): Int = groupIndices.getOrElse(positionInGroups) { 0 }

    /** Index in [groups] of the group shown at [groupPosition] (the local theme list bounds it). */
    open fun getGroupType(groupPosition: Int): Int = getRealGroupIndex(groupPosition)

    /** Rows after the groups (none by default). */
    open fun getExtraItemCount(): Int = 0

    /** Whether a touch on the group row at [groupPosition] may expand or collapse it. */
    open fun canHandleChildClick(holder: RecyclerView.ViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean = true

    open fun canHandleChildClickCompat(holder: q9.b_2, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean = true

    /** Binds a group header row; subclasses restyle it and call [bindChildHolder] for the title and indicator. */
    open fun bindGroupHolder(holder: RecyclerView.ViewHolder, groupPosition: Int, itemType: Int) {
        bindGroupTitle(holder, groupPosition)
    }

    /** Binds a header's name and indicator (the base binding of [bindGroupHolder]). */
    open fun bindChildHolder(holder: q9.b_2, groupPosition: Int, itemType: Int) {
        (holder as? RecyclerView.ViewHolder)?.let { bindGroupTitle(it, groupPosition) }
    }

    /** Layout of the group headers (ids of [ExpandableThemeHolder]). */
    open fun getGroupLayoutId(): Int = R.layout.wallpaper_list_group_item

    /** View type of the children of a group. */
    open fun getChildItemViewType(groupPosition: Int): Int = 0

    abstract fun onBindChildViewHolder(holder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int)

    override fun getGroupCount(): Int = groupIndices.size

    override fun getGroupId(groupPosition: Int): Long = getRealGroupIndex(groupPosition).toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long =
        (getRealGroupIndex(groupPosition).toLong() shl 32) or childPosition.toLong()

    override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int =
        getChildItemViewType(groupPosition)

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ExpandableThemeHolder(LayoutInflater.from(parent.context).inflate(getGroupLayoutId(), parent, false))

    override fun onBindGroupViewHolder(holder: RecyclerView.ViewHolder, groupPosition: Int, viewType: Int) {
        bindGroupHolder(holder, groupPosition, viewType)
    }

    /** Binds a group header: its name and the indicator's expand state. */
    open fun onBindGroupViewHolder(holder: ExpandableItemHolder?, groupPosition: Int, viewType: Int) {
        holder?.let { bindGroupTitle(it, groupPosition) }
    }

    private fun bindGroupTitle(holder: RecyclerView.ViewHolder, groupPosition: Int) {
        if (holder !is ExpandableThemeHolder) return
        holder.titleText?.text = groups.getOrNull(getRealGroupIndex(groupPosition)).orEmpty()
        val flags = (holder as RecyclerView.ViewHolder as? ExpandableItemHolder)?.expandStateFlags ?: 0
        val expanded = (flags and STATE_FLAG_IS_EXPANDED) != 0
        holder.indicator?.setExpandedState(expanded, (flags and STATE_FLAG_HAS_EXPANDED_STATE_CHANGED) != 0)
    }

    override fun onBindChildViewHolder(holder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        onBindChildViewHolder(holder, groupPosition, childPosition)
    }

    override fun onCheckCanExpandOrCollapseGroup(
        holder: RecyclerView.ViewHolder?, groupPosition: Int, x: Int, y: Int, expand: Boolean
    ): Boolean = holder == null || canHandleChildClick(holder, groupPosition, x, y, expand)

    open fun onCheckCanExpandOrCollapseGroup(
        holder: ExpandableItemHolder?, groupPosition: Int, x: Int, y: Int, expand: Boolean
    ): Boolean = true

    companion object {
        /** advrecyclerview's expandable state flags. */
        const val STATE_FLAG_IS_EXPANDED = 4
        const val STATE_FLAG_HAS_EXPANDED_STATE_CHANGED = 8
    }
}
