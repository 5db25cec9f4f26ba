/*
 * Selected background source with a nullable uri, download url, lock and preview flag, plus
 * mutable AI, custom and current-theme flags kept outside equality.
 */
package com.quaberia.diy.theme.res.bg.model

import android.net.Uri
import com.zalrara.kikaguide.moduleBussiness.Lock

data class DiyBgSelectItem(
    val uri: Uri?,
    val downloadUrl: String,
    val lock: Lock,
    val hasPreview: Boolean
) {
    var isAiTheme = false

    var hasCustomBackground = false

    var isCurrentTheme = false
}
