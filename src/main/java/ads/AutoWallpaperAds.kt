package ads

import ads2.AdLoader
import ads2.InterstitialAdLoader
import ads2.RewardedAdLoader

/** Placements of the auto-change wallpaper page (SelleDor). */
object AppOpenAd : RewardedAdLoader("aw_unlock_rw")

object RewardedAd : RewardedAdLoader("aw_set_rw")

object BannerAd : AdLoader("aw_detail_nab")

object NativeAd : AdLoader("aw_unlock_na")

object SplashAd : AdLoader("aw_set_na")

object EnterPageAd : InterstitialAdLoader("aw_detail_enter_i")

object InterstitialAd : InterstitialAdLoader("aw_detail_exit_i")

/** Shown when the page is left with back. */
typealias BackPressAd = InterstitialAd
