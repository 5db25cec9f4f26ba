/*
 * Declares a singleton AdInterstitial created with the key diy_detail_exit_i.
 */
package diy.event

import ads2.AdInterstitial

object DiyDetailExitI : AdInterstitial("diy_detail_exit_i")
