/*
 * Holds a nullable list of sections and an offset that defaults to -1 when not given.
 */
package com.bralerix.zallerio.model

import androidx.annotation.Keep

@Keep
data class ZalleRioData(
    val offset: Int = -1,
    val sections: List<ZalleRioSection>?
)
