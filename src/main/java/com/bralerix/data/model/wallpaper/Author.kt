/*
 * Parcelable author record whose name defaults to an empty string.
 */
package com.bralerix.data.model.wallpaper

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Author(
    val name: String = ""
) : Parcelable
