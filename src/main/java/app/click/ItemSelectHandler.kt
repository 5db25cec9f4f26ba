/*
 * Click handler for the theme list. Every clicked item is first reported to the holder's listener.
 * A DiyBgAiItem with a non-empty target URL then becomes the single selected item in the holder's
 * adapter, and only the rows whose state changed are redrawn.
 */
package app.click

import com.quaberia.diy.theme.ai.data.DiyBgAiItem
import java.util.ArrayList

class ItemSelectHandler(private val holder: ThemeListHolder) : (Any) -> Unit {
    override fun invoke(it: Any) {
        holder.listener?.onResult(it)
        // Other item types, and items without a URL, are reported but leave the selection
        // untouched.
        if (it !is DiyBgAiItem || it.targetOnlineUrl.isNullOrEmpty()) return
        val adapter = holder.adapter
        val unSelectedReplacePositions = ArrayList<Int>()
        val selectedReplacePositions = ArrayList<Int>()
        // Select the clicked item and clear any previous selection
        adapter.items.forEachIndexed { index, any ->
            if (any is DiyBgAiItem) {
                // Items are compared with !=, so equals decides which row counts as the clicked
                // one.
                if (any != it) {
                    if (any.isSelect) {
                        unSelectedReplacePositions.add(index)
                        any.isSelect = false
                    }
                } else {
                    any.isSelect = true
                    any.isSelected = true
                    selectedReplacePositions.add(index)
                }
            }
        }
        unSelectedReplacePositions.forEach { position ->
            adapter.notifyItemChanged(position)
        }
        selectedReplacePositions.forEach { position ->
            adapter.notifyItemChanged(position)
        }
    }
}
