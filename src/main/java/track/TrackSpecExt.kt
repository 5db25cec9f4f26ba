package track

import android.content.Intent
import android.os.Bundle
import com.bralerix.plugin.track.TrackSpec
import com.zalrara.kikaguide.moduleBussiness.Lock

fun TrackSpec.copyFrom(src: TrackSpec?) = TrackSpecUtils.copyFrom(this, src)

fun TrackSpec.toBundle(): Bundle = TrackSpecUtils.toBundle(this)

fun TrackSpec.applyLock(lock: Lock): TrackSpec = TrackSpecUtils.applyLock(this, lock)

fun Intent.putIntentSpec(spec: TrackSpec) = TrackSpecUtils.putIntentSpec(this, spec)

fun Intent.getTrackSpec(): TrackSpec? = TrackSpecUtils.fromIntent(this)

fun getLockTypeLabel(lock: Lock?): String = TrackSpecUtils.getLockTypeLabel(lock)
