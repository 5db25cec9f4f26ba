package placement

import app.mibetro.MibeTroUnlockNab

/** Native placements under the names the AI unlock dialog uses. */
object NativeAds {
    val mibeTroUnlockNab = MibeTroUnlockNab
}
