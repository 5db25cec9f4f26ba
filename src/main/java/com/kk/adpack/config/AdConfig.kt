/*
 * Holds an ad configuration of version, positions, shares and chains; every collection field is
 * nullable.
 */
package com.kk.adpack.config

import androidx.annotation.Keep

@Keep
data class AdConfig(
    val version: Int = 0,
    val adPositions: List<AdPosition>?,
    val adShares: Map<String, String>? = null,
    val adChains: Map<String, List<String>>? = null
) {
    companion object {
        /**
         * EMPTY uses empty collections, not nulls, with version 0.
         */
        @JvmField
        val EMPTY = AdConfig(0, emptyList(), emptyMap(), emptyMap())
    }
}
