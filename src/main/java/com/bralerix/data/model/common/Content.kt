/*
 * Carries one optional image URL, parcelable for passing between Android components.
 */
package com.bralerix.data.model.common

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from renaming or removing this class.
 */
@Keep
@Parcelize
data class Content(
        val imageUrl: String?
) : Parcelable
