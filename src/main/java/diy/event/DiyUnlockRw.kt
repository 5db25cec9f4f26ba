/*
 * Declares a singleton LazyHolder created with the key string diy_unlock_rw.
 */
package diy.event

import ads2.LazyHolder

object DiyUnlockRw : LazyHolder("diy_unlock_rw")
