package com.bralerix.ui.britenix.data

import androidx.annotation.Keep

@Keep
data class BritenixSectionData(
    val offset: Int = -1,
    val sections: List<BritenixSection>?
)

@Keep
data class BritenixSection(
    val key: String?,
    val title: String?,
    val items: List<BritenixDataItem>?
)
