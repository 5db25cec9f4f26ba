/*
 * Singleton passing the key "cf_detail_na" to AdLoader's constructor.
 */
package app.feature.config

import ads2.AdLoader

object DetailNaConfig : AdLoader("cf_detail_na")
