/*
 * Configures one ad position, whose ads are grouped as a list of AdId lists, plus nullable
 * settings that take defaults when omitted, such as prob 100 and style 200.
 */
package com.kk.adpack.config

import androidx.annotation.Keep

@Keep
data class AdPosition(
    val oid: String?,
    val ads: List<List<AdId>>?,
    val format: Int? = null,
    val count: Int? = 1,
    val refill: Int? = 0,
    val loadStrategy: Int? = 0,
    val timeout: Long? = 0,
    val scatterLoading: Int? = 0,
    val style: Int? = 200,
    val bannerExtra: BannerExtra? = null,
    val offset: Int? = 0,
    val prob: Int? = 100,
    val limit: Int? = 0
)
