/*
 * Integer codes for content types, kept as compile-time constants.
 */
package com.bralerix.data.model.common

/**
 * 内容类型
 */
class ContentType {
    companion object {
        const val CATEGORY = 100

        // 主题类型
        const val THEME = 6
    }
}
