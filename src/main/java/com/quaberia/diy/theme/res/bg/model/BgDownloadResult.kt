/*
 * Downloaded background's nullable local uri, its source url, and a preview flag that defaults to
 * true.
 */
package com.quaberia.diy.theme.res.bg.model

import android.net.Uri

data class BgDownloadResult(
    val imgLocalUri: Uri?,
    val downloadUrl: String,
    val hasShowPreview: Boolean = true
)
