/*
 * Declares a singleton AdInterstitial created with the key diy_page_enter_i.
 */
package diy.event

import ads2.AdInterstitial

object DiyPageEnterI : AdInterstitial("diy_page_enter_i")
