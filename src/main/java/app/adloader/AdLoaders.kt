package app.adloader

import ads2.AdLoader

/** Native placements of the store lists. */
object AdLoaders {
    /** Ad slots of the wallpaper category lists. */
    val wallpaperList = AdLoader("wp_feed_na")
}
