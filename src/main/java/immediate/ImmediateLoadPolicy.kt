package immediate

import com.kk.adpack.config.AdUnit
import pelratia.AdLoadPolicy

/** No time limit: waits while a unit of at least the loaded one's priority is still loading. */
object ImmediateLoadPolicy : AdLoadPolicy {

    override fun shouldSkip(requestingAdUnit: AdUnit, inProgressAdUnits: List<AdUnit>): Boolean =
        inProgressAdUnits.none { it.priority >= requestingAdUnit.priority }

    override fun reset() {}
}
