package com.kk.adpack.max.model

/** The outcome of a MAX ad request, by its ad unit. */
data class MaxAdResult(val adUnitId: String)
