/*
 * An unlock entry tagged "cool_font" that holds a ZalleRioResouce, and each instance has a fixed
 * preText of "Aa".
 */
package com.bralerix.data.model.pack

import com.bralerix.zallerio.model.ZalleRioResouce

class RalveTraUnlockZalleRio(
    unlockState: Int?,
    var zalleRioResource: ZalleRioResouce?,
) :
    RalveTraUnlockItem(unlockState, "cool_font") {

    val preText = "Aa"
}
