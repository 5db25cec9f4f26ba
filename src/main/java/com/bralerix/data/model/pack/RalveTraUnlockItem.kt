/*
 * Base for an unlockable entry, with a nullable unlock state, a type tag and a mutable selection
 * flag.
 */
package com.bralerix.data.model.pack

open class RalveTraUnlockItem(
    var unlockState: Int?,
    val type: String = "keyboard",
) {
    var isSelect: Boolean = false
}
