/*
 * Lists BritenixContentViewItem entries in one of two row layouts, chosen by the constructor's
 * viewType rather than per item. Type 1 shows plain text in a detail binding with no click
 * handling. Any other value inflates the preview row, whose taps call the shared onClick.
 * ListAdapter uses DiffCallback to work out row changes when a new list is submitted.
 */
package britenix

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.peltelix.BritenixContentViewItem
import app.util.click.debounceClick
import com.ikeyboard.theme.zombie.skull.R
import ui.binding.FrameTextBinding
import ui.binding.BritenixDetailItemBinding

class BritenixPreviewAdapter(val viewType: Int, val onClick: () -> Unit) :
    ListAdapter<BritenixContentViewItem, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TextItemHolder -> {
                holder.binding.textSecondary.text = item.item.content
            }

            is ContentItemHolder -> {
                holder.binding.textView.text = item.item.content
                // The click is set again on every bind, with 500 passed to debounceClick.
                holder.binding.root.debounceClick(500) {
                    holder.onClick()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The viewType parameter is ignored, so every row in one adapter instance uses the same
        // layout.
        return when (this.viewType) {
            1 -> TextItemHolder(
                BritenixDetailItemBinding.inflate(
                    inflater,
                    parent
                )
            )

            else -> {
                val view = inflater.inflate(R.layout.item_britenix_preview_list, parent, false)
                // If tvContent is missing, a NullPointerException naming that resource ID is
                // thrown.
                val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvContent)
                if (textView == null) {
                    val message = "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.tvContent)
                    throw NullPointerException(message)
                }
                ContentItemHolder(
                    FrameTextBinding(
                        view as FrameLayout,
                        textView
                    ), onClick
                )
            }
        }
    }

    /**
     * This holder's itemView is textPrimary itself.
     */
    class TextItemHolder(val binding: BritenixDetailItemBinding) :
        RecyclerView.ViewHolder(binding.textPrimary)

    class ContentItemHolder(val binding: FrameTextBinding, val onClick: () -> Unit) :
        RecyclerView.ViewHolder(binding.root)
}
