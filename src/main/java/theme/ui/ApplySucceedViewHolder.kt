/*
 * Builds the row shown after an apply succeeds, checking that the layout holds three required
 * children before wrapping the root in a LinearTextBinding.
 */
package theme.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ikeyboard.theme.zombie.skull.R
import ui.binding.LinearTextBinding

class ApplySucceedViewHolder(val binding: LinearTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        val factory = Factory()
    }

    class Factory {
        fun create(parent: ViewGroup): ApplySucceedViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.apply_succeed_item, parent, false)
            // id of the first required child that is missing
            var missingId = R.id.okTV
            val okText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.okTV)
            if (okText != null) {
                // Each check moves missingId to the next id before looking it up, so on failure it
                // names exactly the first child not found.
                missingId = R.id.resultIV
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.resultIV) != null) {
                    missingId = R.id.resultTV
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.resultTV) != null) {
                        // The root is cast to LinearLayout and only okTV enters the binding;
                        // resultIV and resultTV are checked for presence but not kept.
                        val binding = LinearTextBinding(view as LinearLayout, okText)
                        return ApplySucceedViewHolder(binding)
                    }
                }
            }
            // Reports the missing child by its full resource name and fails at creation rather
            // than at bind.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
