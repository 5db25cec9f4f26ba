/*
 * Turns a home banner item into a TrackSpec and reports a show event for it under
 * "interval_banner".
 */
package app.home

import androidx.constraintlayout.core.motion.a_2
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.main.home2.data.HomeBannerItem

fun toTrackSpec(item: HomeBannerItem): TrackSpec {
    return TrackSpec().apply {
        // An empty type is sent as "0", so the spec never carries an empty type.
        type = item.type.ifEmpty { "0" }
        title = item.title
    }
}

fun trackBannerShow(item: HomeBannerItem) {
    a_2.i(
        "getContext()",
        toTrackSpec(item),
        "interval_banner",
        "show"
    )
}
