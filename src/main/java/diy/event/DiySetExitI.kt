/*
 * Declares a singleton AdInterstitial created with the key diy_set_exit_i.
 */
package diy.event

import ads2.AdInterstitial

object DiySetExitI : AdInterstitial("diy_set_exit_i")
