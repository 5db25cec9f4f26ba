package bk

import ads.AdPlacements

/** Native placement of the puzzle wallpaper set dialog: the wallpaper set placement. */
object SearchBar {
    val adLoader = AdPlacements.wallpaperSetAd
}
