/*
 * Wraps a FontInfo and Lock as an Item, with mutable select and loading flags that start false.
 */
package com.quaberia.diy.theme.res.font.model

import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.data.model.Item
import com.bralerix.data.model.font.FontInfo

data class DiyFontInfoItem(
    val info: FontInfo,
    val lock: Lock
) : Item {

    var isSelect = false

    var isLoading = false
}
