/*
 * Declares a singleton AdInterstitial created with the key diy_apply_enter_i.
 */
package diy.event

import ads2.AdInterstitial

object DiyApplyEnterI : AdInterstitial("diy_apply_enter_i")
