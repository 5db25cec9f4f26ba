/*
 * Singleton AdLoader whose adEntry is super_feed_na.
 */
package app.elbevo

import ads2.AdLoader

object SuperFeedNa : AdLoader(
    adEntry = "super_feed_na"
)
