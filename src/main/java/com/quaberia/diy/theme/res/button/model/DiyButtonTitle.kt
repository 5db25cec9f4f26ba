/*
 * Pairs a title string with a key as an Item value.
 */
package com.quaberia.diy.theme.res.button.model

import com.bralerix.data.model.Item

data class DiyButtonTitle(
        val title: String,
        val key: String
) : Item
