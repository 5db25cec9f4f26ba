package app.diy.unlock.action

import android.view.View
import app.diy.unlock.holder.UnlockViewHolder
import com.quaberia.diy.theme.complete.model.DiyUnlockItem

/** The unlock button of [item]: asks the page to unlock it ([type] 1: by a rewarded ad). */
class UnlockItemClickAction(private val holder: UnlockViewHolder, private val item: DiyUnlockItem, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener.onItemUnlock(item)
    }
}
