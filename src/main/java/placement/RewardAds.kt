package placement

import app.mibetro.MibeTroUnlockRw

/** Rewarded placements under the names the AI unlock dialog uses. */
object RewardAds {
    val mibeTroUnlockRw = MibeTroUnlockRw
}
