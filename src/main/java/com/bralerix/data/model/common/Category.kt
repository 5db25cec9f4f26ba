/*
 * Parcelable category holding a display name and a key, built from a page section by from(), which
 * turns a missing title or key into an empty string.
 */
package com.bralerix.data.model.common

import android.os.Parcelable

import com.bralerix.data.model.dataset.PageSectionItem

import kotlinx.parcelize.Parcelize

/**
 * 分类数据
 */
@Parcelize
data class Category(
    val name: String,
    val key: String,
) : Parcelable {

    companion object {
        fun from(section: PageSectionItem): Category {
            return Category(section.title ?: "", section.key ?: "")
        }
    }
}
