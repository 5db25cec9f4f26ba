package app.britenix.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ikeyboard.theme.zombie.skull.R

/** A text art row: its title, the art over several lines, and the add / added buttons. */
class BritenixMultiLineViewHolder(view: View) : BritenixTextViewHolder(view) {

    override val titleView: TextView = view.findViewById(R.id.tvTitle)

    override val previewView: TextView = view.findViewById(R.id.tvPreview)

    override val buttonAdd: TextView = view.findViewById(R.id.btnAdd)

    override val buttonAdded: TextView = view.findViewById(R.id.btnAdded)

    companion object {
        fun factory(parent: ViewGroup): BritenixMultiLineViewHolder =
            BritenixMultiLineViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_britenix_multi_line, parent, false))
    }
}
