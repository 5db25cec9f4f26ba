/*
 * Callback contract with click and preview hooks, each receiving the sticker item.
 */
package app.sticker3

import com.bralerix.ui.list.StickerResViewItem

interface StickerItemListener {
    fun onItemClick(item: StickerResViewItem)
    fun onItemPreview(item: StickerResViewItem)
}
