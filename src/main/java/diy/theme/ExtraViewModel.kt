package diy.theme

/** The DIY page tracker under the name the save page and the click trackers use. */
typealias ExtraViewModel = DiyThemeTracker
