package earlybird

import com.kk.adpack.config.AdUnit
import pelratia.AdLoadPolicy

/** The first ad that loads ends the wait for the others. */
object EarlyBirdLoadPolicy : AdLoadPolicy {

    override fun shouldSkip(requestingAdUnit: AdUnit, inProgressAdUnits: List<AdUnit>): Boolean = true

    override fun reset() {}
}
