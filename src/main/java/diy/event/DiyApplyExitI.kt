/*
 * Declares a singleton AdInterstitial created with the key diy_apply_exit_i.
 */
package diy.event

import ads2.AdInterstitial

object DiyApplyExitI : AdInterstitial("diy_apply_exit_i")
