/*
 * Singleton AdLoader created with the fixed name kb_feed_na.
 */
package keyboard.event

import ads2.AdLoader

object KbFeedNa : AdLoader("kb_feed_na")
