/*
 * Singleton passing the key "cf_set_banner" to AdLoader's constructor.
 */
package app.feature.config

import ads2.AdLoader

object SetBannerConfig : AdLoader("cf_set_banner")
