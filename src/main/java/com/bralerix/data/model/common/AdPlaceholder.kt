package com.bralerix.data.model.common

/**
 * 占位用广告数据
 */
object AdPlaceholder
