package reward

/** The partner reward manager, as the wallpaper detail page imports it. */
typealias RewardConfigManager = app.galvedex.GalvedexRewardManager
