/*
 * Item wrapping one PageItem, compared by value as a data class.
 */
package com.bralerix.data.model

import com.bralerix.data.model.dataset.PageItem

data class ThemePageItem(val pageItem: PageItem) : Item
