/*
 * Holds one button entry as an Item: a fixed key, URLs and Lock, plus mutable selection, loading
 * and status fields.
 */
package com.quaberia.diy.theme.res.button.model

import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.data.model.Item

data class DiyButtonItem(
        val key: String,
        val thumbUrl: String,
        val downloadUrl: String,
        val lock: Lock
) : Item {

    companion object {

        const val STATUS_NORMAL = 0

        const val STATUS_DOWNLOADED = 1
    }

    var title: String = ""

    var hasSelect = false

    var hasLoading = false

    var buttonInfo: ButtonInfo? = null

    var status = STATUS_NORMAL

    /**
     * True only when key is exactly "0" or "1"; for example, key "2" gives false.
     */
    fun isOldStyle(): Boolean {
        return isFlat() || isNormal()
    }

    fun isFlat(): Boolean = "0" == key

    fun isNormal(): Boolean = "1" == key
}
