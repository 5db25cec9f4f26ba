/*
 * Singleton passing the key "cf_unlock_rw" to LazyHolder's constructor.
 */
package app.feature.config

import ads2.LazyHolder

object UnlockRwConfig : LazyHolder("cf_unlock_rw")
