/*
 * Wraps a Theme with a mutable selection flag that equals ignores.
 */
package com.bralerix.data.model

import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme

data class ThemeItem(val theme: Theme) : Item {
    var isSelect = false
}
