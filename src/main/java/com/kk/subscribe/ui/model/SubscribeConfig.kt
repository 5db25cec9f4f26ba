package com.kk.subscribe.ui.model

import androidx.annotation.Keep

/** The subscription plans offered, from the remote config or the bundled raw file. */
@Keep
data class SubscribeConfig(val subs: List<ProductConfig> = emptyList()) {
    companion object {
        @JvmField
        val EMPTY = SubscribeConfig()
    }
}
