/*
 * Wraps a sticker item in a view item whose added flag shows whether a saved group has the same
 * key. It loads every group, so callers run it on IO.
 */
package sticker.detail

import app.startup2.AppContextHolder
import com.bralerix.data.model.ResStickerItem
import com.bralerix.ui.list.StickerResViewItem
import app.misc.Sticker2Manager

suspend fun ResStickerItem.wrapStickerRes(): StickerResViewItem {
    val allAdded = Sticker2Manager.getInstance().loadAllGroups(AppContextHolder.getInstance().getContext())
    // If the item's key is null, a null group or a group with a null key counts as a match.
    val isAdded = allAdded.any { it?.key == key }
    return StickerResViewItem(this, isAdded)
}
