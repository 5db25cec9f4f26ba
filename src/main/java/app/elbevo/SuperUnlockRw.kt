/*
 * Singleton LazyHolder constructed with the super_unlock_rw key.
 */
package app.elbevo

import ads2.LazyHolder

object SuperUnlockRw : LazyHolder("super_unlock_rw")
