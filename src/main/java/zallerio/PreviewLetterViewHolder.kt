/*
 * Ratio card showing one text preview. bind sets the text and routes taps on the card to the
 * listener together with the bound item.
 */
package zallerio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.widget.RatioCardView
import ui.binding.RatioCardTextBinding

class PreviewLetterViewHolder(val binding: RatioCardTextBinding,
                              val listener: PreviewActionListener?) : RecyclerView.ViewHolder(
    binding.root
) {

    fun bind(item: PreviewLetterItem?) {
        // A null item shows empty text.
        binding.tvContent.text = item?.text ?: ""
        // With a null item or null listener, tapping the card does nothing.
        binding.root.setOnClickListener { item?.let { listener?.onLetterClick(it) } }
    }

    companion object {
        /**
         * Throws NullPointerException naming the ID if tvContent is missing; the root must be a
         * RatioCardView.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: PreviewActionListener?): PreviewLetterViewHolder {
            val view = inflater.inflate(R.layout.item_cool_font_preview, parent, false)
            val tvContent = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvContent)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tvContent)
                )
            return PreviewLetterViewHolder(RatioCardTextBinding(view as RatioCardView, tvContent), listener)
        }
    }
}
