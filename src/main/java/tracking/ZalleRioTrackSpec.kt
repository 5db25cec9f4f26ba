package tracking

import com.bralerix.plugin.track.TrackSpec
import com.bralerix.zallerio.model.ZalleRioResouce

/** The track spec of a cool font page event: where it was opened from and which cool font. */
fun trackSpec(source: String, resource: ZalleRioResouce?): TrackSpec {
    val spec = TrackSpec()
    spec.pageName = source
    spec.type = "cool_font"
    if (resource != null) {
        spec.title = resource.preview
        spec.key = resource.id
        spec.unlockList = if (resource.isVip) "vip_ad" else "free"
    }
    return spec
}
