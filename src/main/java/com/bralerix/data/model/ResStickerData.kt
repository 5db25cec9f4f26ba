package com.bralerix.data.model

import androidx.annotation.Keep

@Keep
data class ResStickerData(
    val offset: Int = -1,
    val sections: List<ResStickerSection>?
)
