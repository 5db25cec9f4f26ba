/*
 * Converts nullable API items into resources, keeping one only when title, key and content exist
 * and at least one case array has exactly 26 entries; the wrapping converters return null whenever
 * that fails. Valid case arrays are reordered through a fixed index table.
 */
@file:JvmName("ZalleRioApiItemKt")

package com.bralerix.zallerio.model

fun ZalleRioApiItem?.toZalleRioResource(): ZalleRioResouce? {
    if (this == null) return null
    return if (title.isNullOrBlank()) {
        null
    } else if (key.isNullOrBlank()) {
        null
    } else if (zallerioContent == null) {
        null
    } else {
        val lowerCaseArray =
            zallerioContent.lowerCase.toKbOrder()
        val upperCaseArray =
            zallerioContent.upperCase.toKbOrder()

        val hasLower = lowerCaseArray != null
        val hasUpper = upperCaseArray != null
        if (hasLower || hasUpper) {
            ZalleRioResouce(key, title, hasLower, hasUpper).apply {
                // If only one case array is valid, it fills both fields.
                this.lowCaseArray = if (hasLower) lowerCaseArray else upperCaseArray
                this.upperCaseArray = if (hasUpper) upperCaseArray else lowerCaseArray
                // A null lock also makes this true, since null != 0.
                isVip = lock?.type != 0
            }
        } else {
            null
        }
    }
}

fun ZalleRioApiItem?.toDiyIconZalleRioItem(): DiyIconZalleRioItem? {
    return this.toZalleRioResource()?.let {
        DiyIconZalleRioItem(
            it
        )
    }
}

fun ZalleRioApiItem?.toZalleRioResourceItem(): ZalleRioResourceItem? {
    val resource = toZalleRioResource() ?: return null
    return ZalleRioResourceItem(resource, this?.lock, this?.iconTag)
}

private val kbOrder = arrayOf<Int>(16, 22, 4, 17, 19, 24, 20, 8, 14, 15, 0, 18, 3, 5, 6, 7, 9, 10, 11, 25, 23, 2, 21, 1, 13, 12)
fun Array<String>?.toKbOrder() :Array<String>? {
    // Output slot i takes input[kbOrder[i]], so slot 0 gets input[16].
    return if (this == null || this.size != 26) null else Array<String>(26) {
        this[kbOrder[it]]
    }
}
