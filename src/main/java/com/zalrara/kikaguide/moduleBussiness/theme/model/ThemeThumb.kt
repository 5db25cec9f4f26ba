package com.zalrara.kikaguide.moduleBussiness.theme.model

/**
 * A theme card of a store list: cover, action text ("GET"), the theme's package, download url, key and name,
 * and whether it is the left card of its row. [positionType] 8/16 marks the bottom-left/right card of a block;
 * local cards show [action]; [reportSource] and [category] go with the detail page it opens.
 */
open class ThemeThumb(
    val cover: String?,
    val action: String?,
    val packageName: String?,
    val downloadUrl: String?,
    val key: String?,
    val name: String?,
    val isLeft: Boolean
) {
    var positionType: Int = 0
    var isLocalData: Boolean = false
    var reportSource: String? = null
    var category: String? = null
}
