/*
 * Section payload with nullable key, title and list of API items.
 */
package com.bralerix.zallerio.model

import androidx.annotation.Keep

@Keep
data class ZalleRioSection(
    val key: String?,
    val title: String?,
    val items: List<ZalleRioApiItem>?
)
