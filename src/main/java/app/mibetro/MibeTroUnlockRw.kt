/*
 * Singleton reward ad unit created with the key "diy_ai_unlock_rw".
 */
package app.mibetro

import ads2.RewardAdUnit

object MibeTroUnlockRw : RewardAdUnit("diy_ai_unlock_rw")
