/*
 * Declares a second singleton AdLoader, also using key string diy_unlock_na.
 */
package diy.event

import ads2.AdLoader

object DiyUnlockNaAlt : AdLoader("diy_unlock_na")
