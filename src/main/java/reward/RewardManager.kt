package reward

/** The partner reward manager, as the wallpaper detail observers import it. */
typealias RewardManager = app.galvedex.GalvedexRewardManager
