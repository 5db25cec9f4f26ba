/*
 * Carries one item's title, key, content, lock and tag list, and every field may be null.
 */
package com.bralerix.zallerio.model

import androidx.annotation.Keep
import com.zalrara.kikaguide.moduleBussiness.Lock

@Keep
data class ZalleRioApiItem(
    val title: String?,
    val key: String?,
    val zallerioContent: ZalleRioContent?,
    val lock: Lock?,
    val iconTag: ArrayList<String>?
)
