/*
 * Singleton passing the key "cf_unlock_na" to AdLoader's constructor.
 */
package app.feature.config

import ads2.AdLoader

object UnlockNaConfig : AdLoader("cf_unlock_na")
