package com.kk.subscribe.ui.model

import androidx.annotation.Keep
import com.bralerix.data.model.Item

/** A subscription plan of the subs config: its sku, billing period (1 week, 2 month, 3 quarter, 4 year) and shown price. */
@Keep
data class ProductConfig(
    val sku: String = "",
    val price: String = "",
    val period: Int = 0,
    val isActive: Boolean = true,
    var isSelect: Boolean = false
) : Item {
    /** Days of the free trial, -1 without one. */
    var periodDays: Int = -1
}
