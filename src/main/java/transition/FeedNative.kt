/*
 * Single shared AdLoader instance configured with its own key string.
 */
package transition

import ads2.AdLoader

object FeedNative : AdLoader("st_feed_nab") {
}
