/*
 * Declares a singleton AdInterstitial created with the key diy_page_exit_i.
 */
package diy.event

import ads2.AdInterstitial

object DiyPageExitI : AdInterstitial("diy_page_exit_i")
