/*
 * Single-method functional interface through which a caller is told that a DiyUnlockItem was
 * unlocked, so a lambda can implement it.
 */
package app.diy.unlock

import com.quaberia.diy.theme.complete.model.DiyUnlockItem

fun interface UnlockItemCallback {
    fun onItemUnlock(item: DiyUnlockItem)
}
