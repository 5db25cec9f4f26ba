/*
 * Section-title row. The layout's root is itself a TextView, which fills both slots of
 * TextPairBinding2. bind sets the title text and, for dark items, the primary text color.
 */
package theme.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.TitleItem
import ui.binding.TextPairBinding2

class TitleViewHolder(val binding: TextPairBinding2) :
    RecyclerView.ViewHolder(binding.titleText) {

    companion object {
        val factory = Factory()
    }

    class Factory {
        fun createFromParent(parent: ViewGroup): TitleViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return create(layoutInflater, parent)
        }

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
            val view = layoutInflater.inflate(R.layout.title_item, parent, false)

            // The cast throws ClassCastException if title_item's root is not a TextView.
            val textView = view as TextView
            val binding = TextPairBinding2(textView, textView)
            return TitleViewHolder(binding)
        }
    }

    fun bind(titleItem: TitleItem) {
        binding.titleText.text = titleItem.title
        // Only the dark case sets a color; otherwise the color from the layout or from an earlier
        // bind of this recycled view remains.
        if (titleItem.dark) {
            binding.titleText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.ikeyboard.theme.zombie.skull.R.color.primary_text_color
                )
            )
        }
    }
}
