package com.bralerix.ui.store.category.model

/** A colour group of the category list: key, name, picture and link. */
class ColorGroup(val key: String?, val name: String?, val image: String?, val url: String?)
