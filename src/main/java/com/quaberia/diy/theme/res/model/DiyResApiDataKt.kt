/*
 * Flattens a nullable list of sections into one list, either of raw items or of button items.
 * Sections whose item list is null or empty are skipped. Section order is kept.
 */
package com.quaberia.diy.theme.res.model

import com.quaberia.diy.theme.res.button.model.DiyButtonItem

fun List<DiyResourceSection>?.getAllItems():List<DiyResourceItem>{
    if(this.isNullOrEmpty())return emptyList()
    return mutableListOf<DiyResourceItem>().apply {
        this@getAllItems.filter { !it.items.isNullOrEmpty() }.forEach {
            addAll(it.items?: listOf())
        }
    }
}

fun List<DiyResourceSection>?.toDiyButtonLists():List<DiyButtonItem>{
    if(this.isNullOrEmpty())return emptyList()

    val result = mutableListOf<DiyButtonItem>()
    val validSections = this.filter { !it.items.isNullOrEmpty() }
    validSections.forEach {
        // Each section's items go through toDiyButtonList, which drops items without a resource
        // URL, so a section can add nothing.
        val buttonList = it.items?.toDiyButtonList()
        if(!buttonList.isNullOrEmpty()){
            result.addAll(buttonList)
        }
    }

    return result
}
