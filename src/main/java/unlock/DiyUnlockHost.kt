package unlock

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaberia.diy.theme.complete.model.DiyUnlockItem

/** Row of the DIY unlock list: its unlock button hands the row's part to [listener]. */
class DiyUnlockHost(itemView: View, @JvmField val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    fun interface Listener {
        fun onUnlock(item: DiyUnlockItem)
    }

    companion object {
        @JvmField
        val companion = this
    }
}
