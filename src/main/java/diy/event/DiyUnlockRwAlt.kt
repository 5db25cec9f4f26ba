/*
 * Declares a second singleton LazyHolder, also using key string diy_unlock_rw.
 */
package diy.event

import ads2.LazyHolder

object DiyUnlockRwAlt : LazyHolder("diy_unlock_rw")
