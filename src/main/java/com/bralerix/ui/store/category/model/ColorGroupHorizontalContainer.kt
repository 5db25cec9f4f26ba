package com.bralerix.ui.store.category.model

/** A row of colour groups across the category list. */
class ColorGroupHorizontalContainer(val groups: List<ColorGroup>)
