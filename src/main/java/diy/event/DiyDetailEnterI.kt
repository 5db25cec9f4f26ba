/*
 * Declares a singleton AdInterstitial created with the key diy_detail_enter_i.
 */
package diy.event

import ads2.AdInterstitial

object DiyDetailEnterI : AdInterstitial("diy_detail_enter_i")
