/*
 * Holds the display price details for one product id, filled in field by field after construction.
 * Because only id is a constructor property, the generated equals and hashCode compare id alone.
 */
package com.kk.subscribe.sdk

import androidx.annotation.Keep
import kotlin.time.Duration
import kotlin.time.DurationUnit

@Keep
data class ProductPrice(val id: String) {

    var price: String = ""

    var priceAmountMicros = 0L

    var priceCurrencyCode: String = ""

    var originalPrice: String = ""

    var freeTrialPeriod: String = "" // P7D

    /**
     * Converts the ISO-8601 trial period to whole days, so "P7D" gives 7. An empty or unparsable
     * period gives -1.
     */
    val periodDay: Int
        get() = if (freeTrialPeriod.isEmpty()) -1
        else Duration.parseIsoStringOrNull(freeTrialPeriod)?.toLong(DurationUnit.DAYS)?.toInt() ?: -1

    override fun toString(): String {
        return "ProductPrice(id='$id', price='$price', priceAmountMicros=$priceAmountMicros, priceCurrencyCode='$priceCurrencyCode', originalPrice='$originalPrice', freeTrialPeriod='$freeTrialPeriod')"
    }

    /**
     * True when either id or price is unset.
     */
    val isEmpty: Boolean
        get() = id.isEmpty() || price.isEmpty()

    companion object {
        @JvmField
        val EMPTY = ProductPrice("")
    }
}
