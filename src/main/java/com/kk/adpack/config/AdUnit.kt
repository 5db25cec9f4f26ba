package com.kk.adpack.config

/** One ad unit of a position, as AdConfigParser builds it from an [AdId] of the config. */
data class AdUnit(
    val source: String,
    val format: Int,
    val priority: Int,
    val value: String,
    val refill: Boolean,
    val style: Int,
    val bannerExtra: BannerExtra
)
