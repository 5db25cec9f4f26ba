package com.kk.adpack.config

import androidx.annotation.Keep

@Keep
data class BannerExtra(
    val collapsible: Int? = 0,
    val refreshInterval: Int? = 0
)
