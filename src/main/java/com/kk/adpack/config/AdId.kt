/*
 * One ad entry's fields, all nullable; priority and refill default to 0.
 */
package com.kk.adpack.config

import androidx.annotation.Keep

@Keep
data class AdId(
    val format: Int?,
    val value: String?,
    val priority: Int? = 0,
    val source: String?,
    val refill: Int? = 0,
)
