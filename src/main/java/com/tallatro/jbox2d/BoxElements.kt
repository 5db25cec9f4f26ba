/*
 * Parcelable wallpaper configuration holding background color and image strings plus the element
 * list.
 */
package com.tallatro.jbox2d

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class BoxElements(
    val bgColor: String,
    val bgUrl: String,
    val elements: List<Element>,
) : Parcelable
