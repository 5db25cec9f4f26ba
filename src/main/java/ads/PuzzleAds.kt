package ads

import ads2.AdLoader
import ads2.InterstitialAdLoader
import ads2.LazyHolder

/** Placements of the puzzle wallpaper maker. */
object AdUnits : LazyHolder("pz_unlock_rw")

object RewardUnits : AdLoader("pz_unlock_na")

object AdLoaders : AdLoader("pz_edit_nab")

object AppInit : InterstitialAdLoader("pz_edit_enter_i")

object AppExit : InterstitialAdLoader("pz_edit_exit_i")

object InterstitialUnits : InterstitialAdLoader("pz_save_i")

/** Placements of the theme download page. */
object AdLoaderCover : AdLoader("kb_download_na")

object AdLoaderBanner : AdLoader("kb_download_ba")
