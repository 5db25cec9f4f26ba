/*
 * Multiple entry with fixed view type 1 that wraps a nullable ViewAd.
 */
package com.bralerix.data.model.keyboard

import app.ads2.ViewAd

import com.bralerix.data.model.Multiple

data class TryoutKeyboardAd(val ad: ViewAd?) : Multiple {

    override val viewType: Int
        get() = 1
}
