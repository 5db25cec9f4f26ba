/*
 * Builds the rows of a popup from SelleDorSelectItem entries, with two row kinds chosen by each
 * item's isSelect flag. Selected items get a SelleDorPreviewHolder that shows how many children
 * are selected, plus either up to three previews or a nested list of the selected children,
 * depending on item.enabled. Other items get a PreviewRowHolder whose nested adapter lists the
 * children that are not selected. getItemViewType returns layout ids, and onCreateViewHolder uses
 * those ids to pick the layout. listener is handed to holders at creation and copied into their
 * nested adapters on each bind.
 */
package app.selledor.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.core.impl.o_2
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import selledor.SelleDorSelectItem
import selledor.holder.SelleDorListener
import selledor.holder.SelleDorPreviewHolder
import selledor.holder.PreviewRowHolder
import com.android.billingclient.api.y_2
import com.common.widgets.HorizontalRecyclerView
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.selledor.data.SelleDorChildItem
import com.bralerix.data.model.wallpaper.isLocked
import com.bralerix.ui.weiget.CenterTextLayout
import ui.binding.HorizontalListBinding2
import ui.binding.PreviewSheetBinding
import ui.binding.ProgressTextBinding

class SelleDorPopAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public list read directly by every method; callers must notify the adapter after changing
     * it.
     */
    val items = mutableListOf<SelleDorSelectItem>()
    var listener: SelleDorListener? = null
    /**
     * The layout id doubles as the view type; an out-of-range position gives a null item and falls
     * back to the pop_all layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items.getOrNull(position)
        return if(item != null && item.isSelect){
            R.layout.item_auto_wall_pop_selected
        }else{
            R.layout.item_auto_wall_pop_all
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than the selected layout id creates a pop_all row.
        if (viewType == R.layout.item_auto_wall_pop_selected) {
            val view = o_2.c(parent, R.layout.item_auto_wall_pop_selected, parent, false)
            // id of the child view that is checked next, reported when it is missing
            var missingId = R.id.clUnlock
            val centerTextLayout = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.clUnlock)
            if (centerTextLayout != null) {
                missingId = R.id.flFold
                val frameFirst = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flFold)
                if (frameFirst != null) {
                    missingId = R.id.flSelected
                    val frameSecond = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flSelected)
                    if (frameSecond != null) {
                        missingId = R.id.flUnlock
                        val frameThird = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flUnlock)
                        if (frameThird != null) {
                            missingId = R.id.iv1
                            val ivFirst = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv1)
                            if (ivFirst != null) {
                                missingId = R.id.iv2
                                val ivSecond = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv2)
                                if (ivSecond != null) {
                                    missingId = R.id.iv3
                                    val ivThird = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv3)
                                    if (ivThird != null) {
                                        missingId = R.id.ivSelect
                                        val ivFourth = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSelect)
                                        if (ivFourth != null) {
                                            missingId = R.id.llAdd
                                            val toolbar = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llAdd)
                                            if (toolbar != null) {
                                                missingId = R.id.progressLoading
                                                val progressView = ViewBindings.findChildViewById<View>(view, R.id.progressLoading)
                                                if (progressView != null) {
                                                    // progressLoading is bound as a ProgressTextBinding
                                                    // before rvSelected is checked, so a missing
                                                    // rvSelected is still reported by its own id.
                                                    val listContent = ProgressTextBinding.bind(progressView)
                                                    missingId = R.id.rvSelected
                                                    val recyclerList = ViewBindings.findChildViewById<HorizontalRecyclerView>(view, R.id.rvSelected)
                                                    if (recyclerList != null) {
                                                        missingId = R.id.tvFold
                                                        val tvFirst = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFold)
                                                        if (tvFirst != null) {
                                                            missingId = R.id.tvSelectCount
                                                            val tvSecond = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSelectCount)
                                                            if (tvSecond != null) {
                                                                // The selected layout's root must be a
                                                                // RelativeLayout for this cast to succeed.
                                                                val binding = PreviewSheetBinding(
                                                                    view as RelativeLayout, centerTextLayout,
                                                                    frameFirst, frameSecond, frameThird, ivFirst, ivSecond, ivThird,
                                                                    ivFourth, toolbar, listContent, recyclerList, tvFirst, tvSecond
                                                                )
                                                                return SelleDorPreviewHolder(binding, listener)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val view = o_2.c(parent, R.layout.item_auto_wall_pop_all, parent, false)
        // missingId moves forward the same way here, so the message names rvAll or tvAllTip,
        // whichever is absent first.
        var missingId = R.id.rvAll
        val rvAll = ViewBindings.findChildViewById<HorizontalRecyclerView>(view, R.id.rvAll)
        if (rvAll != null) {
            missingId = R.id.tvAllTip
            // tvAllTip is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAllTip) != null) {
                val binding = HorizontalListBinding2(view as RelativeLayout, rvAll)
                return PreviewRowHolder(binding, listener)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position)
        if (holder is SelleDorPreviewHolder && item != null) {
            val context = holder.binding.root.context
            val resource = holder.binding.root.resources

            // 分类
            val all: List<SelleDorChildItem> = item.list
            // Example: five children, two selected and one unlocked give sc = 2 and total = 5 for
            // the count string, and unlocked holds one item.
            val unlocked = all.filter { !it.isLocked() }
            val selected = all.filter { it.isSelect }
            val sc = selected.size
            val total = all.size

            holder.binding.tvSecond.text =
                context.getString(R.string.wallpaper_auto_select_count, sc, total)

            // In enabled mode every preview-related view is first passed to y_2.t, and then only
            // the views for the current case are set visible, so no state carries over from an
            // earlier bind of a recycled holder.
            if (item.enabled) {
                holder.binding.frameFirst.isVisible = true
                y_2.t(holder.binding.recyclerList)
                y_2.t(holder.binding.ivFirst)
                y_2.t(holder.binding.ivSecond)
                y_2.t(holder.binding.ivThird)
                y_2.t(holder.binding.ivFourth)
                y_2.t(holder.binding.toolbar)
                y_2.t(holder.binding.frameThird)
                y_2.t(holder.binding.tvFirst)
                // With nothing selected, toolbar is always shown; frameThird appears only when no
                // child is unlocked, and then any child with isLoading picks the progress view
                // over centerTextLayout.
                if (sc == 0) {
                    holder.binding.toolbar.isVisible = true
                    if (unlocked.isEmpty()) {
                        holder.binding.frameThird.isVisible = true
                        if (all.any { it.isLoading }) {
                            holder.binding.listContent.root.isVisible = true
                            y_2.t(holder.binding.centerTextLayout)
                        } else {
                            y_2.t(holder.binding.listContent.root)
                            holder.binding.centerTextLayout.isVisible = true
                        }
                    }
                } else {

                    holder.binding.ivFourth.isVisible = true
                    holder.binding.tvFirst.isVisible = true
                    // sc is at least 1 here. 1 fills ivFirst, 2 fills the first two, and any
                    // larger count fills all three; with sc = 5, only selected[0] to selected[2]
                    // are loaded.
                    when (sc) {
                        1 -> {
                            holder.loadPreview(holder.binding.ivFirst, selected[0])
                        }

                        2 -> {
                            holder.loadPreview(holder.binding.ivFirst, selected[0])
                            holder.loadPreview(holder.binding.ivSecond, selected[1])
                        }

                        else -> {
                            holder.loadPreview(holder.binding.ivFirst, selected[0])
                            holder.loadPreview(holder.binding.ivSecond, selected[1])
                            holder.loadPreview(holder.binding.ivThird, selected[2])

                        }
                    }
                }
            } else {
                // When not enabled, the nested adapter gets the holder's listener and the selected
                // children, then a full refresh replaces whatever a previous bind put there.
                y_2.t(holder.binding.frameFirst)
                holder.binding.recyclerList.isVisible = true
                holder.adapter.listener = holder.listener
                holder.adapter.items.clear()
                holder.adapter.items += selected
                holder.adapter.notifyDataSetChanged()
            }


            // Both click listeners are set in enabled and disabled modes and are replaced on every
            // bind, so they act on the current item.
            holder.binding.toolbar.setOnClickListener {
                holder.handleAddClick(item)
            }
            holder.binding.frameFirst.setOnClickListener {
                holder.handleFoldClick()
            }
        } else if (holder is PreviewRowHolder && item != null) {
            // A PreviewRowHolder shows only the children with isSelect false, so each child
            // appears in exactly one of the two row kinds.
            val unSelectedItems = item.list.filter { !it.isSelect }
            holder.adapter.listener = holder.listener
            holder.adapter.items.clear()
            holder.adapter.items += unSelectedItems
            holder.adapter.notifyDataSetChanged()
        }
    }

}
