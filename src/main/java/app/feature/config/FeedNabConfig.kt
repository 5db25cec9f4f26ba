/*
 * Singleton passing the key "cf_feed_nab" to AdLoader's constructor.
 */
package app.feature.config

import ads2.AdLoader

object FeedNabConfig : AdLoader("cf_feed_nab")
