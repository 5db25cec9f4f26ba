/*
 * Width, height and size passed to the size-aware sticker list conversion.
 */
package com.bralerix.data.model

data class StickerSizeInfo(
    val width: Int,
    val height: Int,
    val size: Long
)
