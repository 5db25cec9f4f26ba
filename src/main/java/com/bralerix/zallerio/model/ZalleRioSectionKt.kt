/*
 * Converts one section's items into each of three output types, keeping item order and silently
 * skipping items whose conversion returns null, so the result can be shorter than items or empty.
 */
@file:JvmName("ZalleRioSectionKt")

package com.bralerix.zallerio.model

fun ZalleRioSection?.toZalleRioResourceItemList(): List<ZalleRioResourceItem> {
    // A null section or null item list yields an empty list rather than null.
    if (this == null || this.items == null) return emptyList()

    val result = arrayListOf<ZalleRioResourceItem>()
    this.items?.forEach { item ->
        val res = item.toZalleRioResourceItem()
        res?.let { result.add(it) }
    }

    return result
}

fun ZalleRioSection?.toZalleRioResourceList(): List<ZalleRioResouce> {
    if (this == null || this.items == null) return emptyList()

    val result = arrayListOf<ZalleRioResouce>()
    this.items?.forEach { item ->
        val res = item.toZalleRioResource()
        res?.let { result.add(it) }
    }

    return result
}

fun ZalleRioSection?.toDiyIconZalleRioItemList(): List<DiyIconZalleRioItem> {
    if (this == null || this.items == null) return emptyList()

    return arrayListOf<DiyIconZalleRioItem>().also { all ->
        this.items?.forEach { item ->
            item.toDiyIconZalleRioItem()?.let { all.add(it) }
        }
    }
}
