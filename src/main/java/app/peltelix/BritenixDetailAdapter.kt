/*
 * Shows BritenixContentViewItem rows, diffed by BritenixDiffCallback, in one of two row layouts
 * chosen once, when the adapter is built. PANEL (1) yields a PreviewViewHolder; any other value
 * yields a ContentViewHolder bound by hand from item_britenix_detail_list. onBindViewHolder then
 * copies each item's content text into the text view that holder exposes.
 */
package app.peltelix

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ikeyboard.theme.zombie.skull.R
import ui.binding.BritenixDetailItemBinding
import ui.binding.LabelBinding

/**
 * viewType is fixed for the adapter's lifetime; for example, an adapter built with 1 shows every
 * row as a preview, one built with 0 shows every row as a label.
 */
class BritenixDetailAdapter internal constructor(private val viewType: Int) :
    ListAdapter<BritenixContentViewItem, RecyclerView.ViewHolder>(BritenixDiffCallback()) {

    class PreviewViewHolder(val binding: BritenixDetailItemBinding) :
        RecyclerView.ViewHolder(binding.textPrimary)

    class ContentViewHolder(val binding: LabelBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val items = getItem(position)
        when (holder) {
            is PreviewViewHolder -> holder.binding.textSecondary.text = items.item.content
            is ContentViewHolder -> holder.binding.label.text = items.item.content
            else -> {}
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Switches on the constructor's field, not on the viewType parameter, so every row in one
        // adapter gets the same holder type.
        return when (this.viewType) {
            PANEL -> PreviewViewHolder(
                BritenixDetailItemBinding.inflate(
                    inflater,
                    parent
                )
            )

            else -> {
                val view = inflater.inflate(
                    R.layout.item_britenix_detail_list,
                    parent,
                    false
                )
                // A layout without tvContent fails here with a NullPointerException naming the
                // missing id; the cast below also needs the layout's root to be a FrameLayout.
                val contentView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvContent)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvContent)
                    )
                ContentViewHolder(
                    LabelBinding(
                        view as FrameLayout,
                        contentView
                    )
                )
            }
        }
    }

    companion object {
        const val PANEL = 1
    }
}
