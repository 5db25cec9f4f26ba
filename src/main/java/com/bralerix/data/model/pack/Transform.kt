/*
 * Extension helpers that flatten sections into one item list and map a section to a SectionItem.
 */
package com.bralerix.data.model.pack

fun List<RalveTraSection>.toItems(): List<RalveTraItem> {
    val list = mutableListOf<RalveTraItem>()
    forEach { section ->
        list.addAll(section.items ?: emptyList())
    }
    return list
}

fun RalveTraSection.toSectionItem(): SectionItem {
    // A null key becomes an empty string, while title, layout and grid pass through unchanged.
    return SectionItem(
        this.key ?: "", this.title, this.layout, this.grid
    )
}
