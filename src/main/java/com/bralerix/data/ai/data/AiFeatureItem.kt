/*
 * Sealed parcelable base for feature entries: a fixed featureType plus an optional name, image,
 * style and description, and each subclass decides isSupportFeature.
 */
package com.bralerix.data.ai.data

import android.os.Parcelable

sealed class AiFeatureItem(
    val featureType: Int,
    open val featureName: String?,
    open val featureImage: String?,
    open val featureStyle: String?,
    open val featureDesc: String?,
) : Parcelable {
    var isFeatureTaskLoading: Boolean = false
    abstract fun isSupportFeature(): Boolean

    companion object {
        const val FEATURE_TYPE_TEXT_TO_PIC = 0x01

        const val FEATURE_TYPE_PIC_TO_PIC = 0x02

        /**
         * Codes for the picture-feature kind; PIC_FEATURE_NONSUPPORT is -1, so it can't equal
         * either positive code.
         */
        const val PIC_FEATURE_GENDER_ROLE = 0x01
        const val PIC_FEATURE_SPECIFIED_STYLE = 0x02
        const val PIC_FEATURE_NONSUPPORT = -1
    }
}
