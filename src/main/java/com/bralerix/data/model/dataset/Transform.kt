/*
 * Extension functions that turn page section and page item data into layout and theme models,
 * converting lists element by element.
 */
package com.bralerix.data.model.dataset

import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme
import com.zalrara.kikaguide.moduleBussiness.theme.model.ThemeList
import com.bralerix.model.app.LayoutItem
import com.bralerix.model.app.LayoutList

fun PageSectionItem.toLayoutItem(): LayoutItem? {
    // A section with no key or no items gives null and is not converted.
    if (key.isNullOrEmpty() || items.isNullOrEmpty()) return null
    return LayoutItem().also {
        it.title = this.title
        it.key = this.key
        it.items = this.items.map { sourceItem -> sourceItem.toItem() }
        // maps the section type to the layout type; layout 3 selects the small variant
        it.type = when (this.type) {
            6 -> {
                4
            }
            // For example, type 100 with layout 3 gives 18, while type 100 with layout 1 gives 17.
            100 -> {
                if (this.layout == 3) 18 else 17
            }
            else -> {
                -1
            }
        }
    }
}

/**
 * Skipped sections stay as null entries, so the result always has as many entries as the input.
 */
fun List<PageSectionItem>.toLayoutList(): LayoutList {
    return LayoutList().apply {
        this.layoutList = this@toLayoutList.map { it.toLayoutItem() }
    }
}

fun PageItem.toTheme(): Theme {
    return Theme().also {
        it.name = this.title
        it.key = this.key
        // The GIF thumbnail is preferred for both preview and icon, and thumbUrl is used when the
        // GIF URL is null or empty.
        it.preview = if (this.thumbUrlGif.isNullOrEmpty()) this.thumbUrl else this.thumbUrlGif
        it.icon = if (this.thumbUrlGif.isNullOrEmpty()) this.thumbUrl else this.thumbUrlGif
        it.lock = this.lock
    }
}

fun List<PageItem>.toThemeList(): ThemeList {
    return ThemeList().apply {
        this.themeList = this@toThemeList.map { it.toTheme() }
    }
}
