/*
 * Multiple entry whose view type is supplied by the caller, carrying a time string.
 */
package com.bralerix.data.model.keyboard

import com.bralerix.data.model.Multiple

data class TryoutKeyboardTitle(override val viewType: Int, val time: String) : Multiple
