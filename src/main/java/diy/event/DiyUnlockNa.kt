/*
 * Declares a singleton AdLoader created with the key string diy_unlock_na.
 */
package diy.event

import ads2.AdLoader

object DiyUnlockNa : AdLoader("diy_unlock_na")
