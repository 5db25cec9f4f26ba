/*
 * Holds the preview row's binding and the action its apply button triggers; create inflates with
 * attachToRoot false because RecyclerView attaches item views itself.
 */
package wallpaper.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.HorizontalListBinding

class PreviewViewHolder(
    val binding: HorizontalListBinding,
    val onApplyAction: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup, onApplyAction: () -> Unit): PreviewViewHolder {
            return PreviewViewHolder(
                HorizontalListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onApplyAction = onApplyAction
            )
        }
    }
}
