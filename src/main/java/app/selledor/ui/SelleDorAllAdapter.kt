/*
 * Shows a list of SelleDorChildItem entries as wallpaper cards. onCreateViewHolder takes the view
 * returned by o_2.c for item_auto_wall_all_child, looks up each required child in a fixed order
 * and wraps them in a SelleDorItemBinding for a SelleDorSectionHolder. onBindViewHolder loads the
 * item's url into the image with Glide, sets the unlock and progress views from the lock and
 * loading state, mirrors the selection flag and sends clicks to the holder. Set listener before
 * holders are created, because it is handed over only at creation.
 */
package app.selledor.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.impl.o_2
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import selledor.holder.SelleDorListener
import selledor.holder.SelleDorSectionHolder
import com.android.billingclient.api.y_2
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.selledor.data.SelleDorChildItem
import com.bralerix.data.model.wallpaper.isLocked
import com.bralerix.ui.weiget.CenterTextLayout
import ui.binding.SelleDorItemBinding
import ui.binding.ProgressTextBinding

class SelleDorAllAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public mutable list that the adapter reads directly; nothing here notifies RecyclerView when
     * it changes, so callers must do that after editing it.
     */
    val items = mutableListOf<SelleDorChildItem>()
    /**
     * Read only in onCreateViewHolder, so holders created before this is assigned keep the old
     * value, possibly null.
     */
    var listener: SelleDorListener? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = o_2.c(parent, R.layout.item_auto_wall_all_child, parent, false)
        // id of the child view that is checked next, reported when it is missing
        var missingId = R.id.clUnlock
        // Each lookup sets missingId before it runs, so the exception names the first view that is
        // absent; for example, a layout without ivSelect reports R.id.ivSelect.
        val clUnlock = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.clUnlock)
        if (clUnlock != null) {
            missingId = R.id.flUnlock
            val flUnlock = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flUnlock)
            if (flUnlock != null) {
                missingId = R.id.ivSelect
                val ivSelect = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSelect)
                if (ivSelect != null) {
                    missingId = R.id.ivWall
                    val ivWall = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivWall)
                    if (ivWall != null) {
                        missingId = R.id.progressLoading
                        val progressView = ViewBindings.findChildViewById<View>(view, R.id.progressLoading)
                        if (progressView != null) {
                            val progressLoading = ProgressTextBinding.bind(progressView)
                            // The layout's root must be a CardView; any other root type fails this
                            // cast with ClassCastException.
                            val binding = SelleDorItemBinding(view as CardView, clUnlock, flUnlock, ivSelect, ivWall, progressLoading)
                            return SelleDorSectionHolder(binding, listener)
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull turns an out-of-range position into null, and the bind then does nothing.
        val item = items.getOrNull(position)
        if (holder is SelleDorSectionHolder && item != null) {
            Glide.with(holder.binding.ivWall).load(item.url).into(holder.binding.ivWall)
            // Unlocked items pass flUnlock to y_2.t; locked items show flUnlock, and the loading
            // flag picks between the progress view and clUnlock.
            if (!item.isLocked()) {
                y_2.t(holder.binding.flUnlock)
            } else {
                holder.binding.flUnlock.isVisible = true
                if (item.isLoading) {
                    holder.binding.progressLoading.root.isVisible = true
                    y_2.t(holder.binding.clUnlock)
                } else {
                    y_2.t(holder.binding.progressLoading.root)
                    holder.binding.clUnlock.isVisible = true
                }
            }
            holder.binding.ivSelect.isSelected = item.isSelect
            // The listener is replaced on every bind, so a recycled holder reports the item it
            // currently shows.
            holder.binding.root.setOnClickListener {
                holder.handleClick(item)
            }
        }
    }
}
