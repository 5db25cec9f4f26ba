/*
 * Multiple entry with fixed view type 2 and a mutable show flag that defaults to true.
 */
package com.bralerix.data.model.keyboard

import com.bralerix.data.model.Multiple

data class TryoutDiyKeyboard(var show: Boolean = true) : Multiple {

    override val viewType: Int
        get() = 2
}
