/*
 * Declares a singleton AdInterstitial created with the key diy_set_enter_i.
 */
package diy.event

import ads2.AdInterstitial

object DiySetEnterI : AdInterstitial("diy_set_enter_i")
