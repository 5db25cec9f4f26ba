package com.bralerix.data.model

import java.io.File

/** The "applied" entry heading a result list: the theme just applied ([content]) and its file. */
data class ApplySucceedItem(val content: Content, val file: File?) : Item {
    data class Content(val id: String)
}
