/*
 * Converts a pack item into a resource, returning null when the item, title, key or content is
 * missing or blank, or when neither letter case converts through toKbOrder.
 */
package com.bralerix.data.model.pack

import com.bralerix.zallerio.model.ZalleRioResouce
import com.bralerix.zallerio.model.toKbOrder

fun ZalleRioPackItem?.toZalleRioResource(): ZalleRioResouce? {
    if (this == null) return null
    if (this.title.isNullOrBlank() || this.key.isNullOrBlank() || zallerioContent == null) {
        return null
    }

    val lowCaseZalleRioArray =
        zallerioContent.lowerCase.toKbOrder()
    val upperCaseZalleRioArray =
        zallerioContent.upperCase.toKbOrder()
    val hasLowerCaseZalleRio = lowCaseZalleRioArray != null
    val hasUpperCaseZalleRio = upperCaseZalleRioArray != null

    if (!hasLowerCaseZalleRio && !hasUpperCaseZalleRio) {
        return null
    }

    // A missing case borrows the other case's array while keeping its flag false. For example, if
    // only uppercase converts, the flags are false and true and both arrays hold the uppercase
    // result.
    return ZalleRioResouce(key, title, hasLowerCaseZalleRio, hasUpperCaseZalleRio).apply {
        lowCaseArray =
            (if (hasLowerCaseZalleRio) lowCaseZalleRioArray else upperCaseZalleRioArray)
        upperCaseArray = (if (hasUpperCaseZalleRio) upperCaseZalleRioArray else lowCaseZalleRioArray)
        // A null lock also makes this true, because null compared with 0 is unequal.
        isVip = this@toZalleRioResource.lock?.type != 0
    }
}
