package com.bralerix.ui.store.category.model

/**
 * A category card of the category list: key, name, cover and link of a category, whether it is the
 * left card of its row, and [positionType] (1/3 top-left/right, 8/16 bottom-left/right, 9/19 a single row).
 * A card without a key pads an odd grid.
 */
class CategoryThumb(
    val key: String?,
    val name: String?,
    val image: String?,
    val url: String?,
    var isLeft: Boolean
) {
    var positionType: Int = 0

    constructor() : this(null, null, null, null, false)
}
