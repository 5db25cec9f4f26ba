package sdtrack

import ads2.AdLoader

/** The sound list's native ads. */
object FeedNabEvent : AdLoader("sd_feed_nab")
