package com.bralerix.data.model.common

import android.os.Parcelable

import androidx.annotation.Keep

import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.data.model.dataset.ResourceAuthor
import com.bralerix.data.model.dataset.ResourceThemeContent

import kotlinx.parcelize.Parcelize

/**
 * 资源
 */
@Keep
@Parcelize
data class ResourceItem(
    // 标题
    val title: String?,
    // 资源类型
    val type: Int,
    // 图标
    val thumbUrl: String?,
    // 资源包名
    val pkgName: String?,
    // gif图标
    val thumbUrlGif: String?,
    // 主题key
    val key: String?,
    // 主题资源
    val themeContent: ResourceThemeContent?,
    // 作者
    val author: ResourceAuthor?,
    // 锁定信息
    val lock: Lock?
) : Parcelable
