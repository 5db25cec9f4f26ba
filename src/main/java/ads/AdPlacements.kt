package ads

import ads2.AdLoader
import app.mibetro.MibeTroStyleNab
import keyboard.event.KbDetailNab

/** Native placements of the wallpaper and auto-wallpaper settings dialogs, and those other pages share. */
object AdPlacements {
    val settingsAd: AdLoader = SplashAd
    val unlockAd: AdLoader = NativeAd
    val wallpaperSetAd = AdLoader("wp_set_nab")
    val mibeTroStyleNab: AdLoader = MibeTroStyleNab
    val kbDetailNab: AdLoader = KbDetailNab
}
