/*
 * Abstract base for text rows. Subclasses supply the title, preview and two button views, which
 * the adapter fills and wires for clicks.
 */
package app.britenix.viewmodel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

abstract class BritenixTextViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    abstract val titleView: TextView

    abstract val previewView: TextView

    abstract val buttonAdd: TextView

    abstract val buttonAdded: TextView

    companion object {
        const val VIEW_TYPE = 0
    }
}
