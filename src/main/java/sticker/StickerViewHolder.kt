/*
 * Inflates the sticker row layout and wraps it in a view binding by looking up each required child
 * by id. The lookups run in a fixed order and each stores its id before searching. When one is
 * missing, control falls through to a NullPointerException that names that id's resource. The
 * holder exposes the binding for the adapter's bindItem.
 */
package sticker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.widget.RatioFrameLayout
import com.common.widgets.RatioImageView
import ui.binding.LinearRatioImageBinding

class StickerViewHolder(val binding: LinearRatioImageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): StickerViewHolder {
            // Inflated with attachToRoot false so RecyclerView adds the view itself, while the
            // parent still supplies the layout params.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_top_sticker, parent, false)
            // id of the first required child view that is looked up; reported when missing
            var missingId = R.id.flContainer
            val flContainer = ViewBindings.findChildViewById<RatioFrameLayout>(view, missingId)
            if (flContainer != null) {
                // Each step overwrites missingId before its lookup, so at the throw it holds the
                // first id that was not found.
                missingId = R.id.ivPreview
                val ivPreview = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                if (ivPreview != null) {
                    missingId = R.id.ivPreview1
                    val ivPreview1 = ViewBindings.findChildViewById<RatioImageView>(view, missingId)
                    if (ivPreview1 != null) {
                        missingId = R.id.ivPreview2
                        val ivPreview2 = ViewBindings.findChildViewById<RatioImageView>(view, missingId)
                        if (ivPreview2 != null) {
                            missingId = R.id.ivPreview3
                            val ivPreview3 = ViewBindings.findChildViewById<RatioImageView>(view, missingId)
                            if (ivPreview3 != null) {
                                missingId = R.id.ivPreview4
                                val ivPreview4 =
                                    ViewBindings.findChildViewById<RatioImageView>(view, missingId)
                                if (ivPreview4 != null) {
                                    missingId = R.id.ivPreview5
                                    val ivPreview5 =
                                        ViewBindings.findChildViewById<RatioImageView>(view, missingId)
                                    if (ivPreview5 != null) {
                                        missingId = R.id.tvCount
                                        val tvCount = ViewBindings.findChildViewById<TextView>(view, missingId)
                                        if (tvCount != null) {
                                            // The root is cast to LinearLayout, so a layout with
                                            // another root type would throw ClassCastException
                                            // here.
                                            val binding = LinearRatioImageBinding(
                                                view as LinearLayout, flContainer, ivPreview, ivPreview1,
                                                ivPreview2, ivPreview3, ivPreview4, ivPreview5, tvCount
                                            )
                                            return StickerViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; getResourceName turns the id into a
            // "package:type/name" string for the message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
