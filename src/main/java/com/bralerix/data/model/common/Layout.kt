/*
 * Integer layout codes numbered 0 to 5 with no gaps, kept as compile-time constants; vertical and
 * horizontal variants differ by corner shape and ratio.
 */
package com.bralerix.data.model.common

/**
 * 布局
 */
class Layout {
    companion object {

        const val VERTICAL_ROUND_RECT_RATIO_SCREEN = 0 // 垂直

        const val HORIZONTAL_ROUND_RECT = 1 // 水平

        const val HORIZONTAL_CIRCLE = 2 // 水平,圆形

        const val VERTICAL_ROUND_RECT_RATIO_2 = 3  // 垂直

        const val VERTICAL_ROUND_RECT_RATIO_SCREEN_SINGLE_DETAIL = 4 // 单行详情

        const val HORIZONTAL_ROUND_RECT_RATIO_SCREEN = 5 // 水平
    }
}
