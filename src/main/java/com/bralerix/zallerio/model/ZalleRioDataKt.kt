/*
 * Flattens all sections of a data object into one list, in section order, for each of three output
 * types by delegating to the per-section converters, which drop items that fail conversion.
 */
@file:JvmName("ZalleRioDataKt")

package com.bralerix.zallerio.model

fun ZalleRioData?.toZalleRioResourceItemList(): List<ZalleRioResourceItem> {
    // Null data, or null or empty sections, gives an empty list.
    if (this == null || this.sections.isNullOrEmpty()) return emptyList()

    // A fresh list is returned on each call.
    return arrayListOf<ZalleRioResourceItem>().also { allSections ->
        this.sections?.forEach { section ->
            allSections.addAll(section.toZalleRioResourceItemList())
        }
    }
}

fun ZalleRioData?.toZalleRioResourceList(): List<ZalleRioResouce> {
    if (this == null || this.sections.isNullOrEmpty()) return emptyList()

    return arrayListOf<ZalleRioResouce>().also { allSections ->
        this.sections?.forEach { section ->
            allSections.addAll(section.toZalleRioResourceList())
        }
    }
}

fun ZalleRioData?.toDiyIconZalleRioItemList(): List<DiyIconZalleRioItem> {
    if (this == null || this.sections.isNullOrEmpty()) return emptyList()

    return arrayListOf<DiyIconZalleRioItem>().also { allSections ->
        this.sections?.forEach { section ->
            allSections.addAll(section.toDiyIconZalleRioItemList())
        }
    }
}
