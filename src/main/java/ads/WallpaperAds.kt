package ads

import ads2.AdLoader
import ads2.InterstitialAdLoader
import ads2.RewardedAdLoader

/** Rewarded unlock of a locked wallpaper. */
object UnlockRewardAd : RewardedAdLoader("wp_unlock_rw")

object DetailEnterAd : InterstitialAdLoader("wp_detail_enter_i")

object DetailExitAd : InterstitialAdLoader("wp_detail_exit_i")

object DetailPreloadAd : AdLoader("wp_detail_nab")

object DetailNativeAd : NativeAdLoader("wp_detail_na")

/** Native ad of the wallpaper management page. */
object AdRegistry {
    val managementAd = AdLoader("mine_wp_na")
}
