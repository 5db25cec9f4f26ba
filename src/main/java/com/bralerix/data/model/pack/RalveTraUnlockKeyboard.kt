/*
 * An unlock entry tagged "keyboard" that also holds a mutable, nullable KeyboardDetail.
 */
package com.bralerix.data.model.pack

class RalveTraUnlockKeyboard(
    unlockState: Int?,
    var theme: KeyboardDetail?,
) : RalveTraUnlockItem(unlockState, "keyboard")
