package com.bralerix.tortaren

import app.galvedex.GalvedexRewardManager

/** Fetches the reward and reward-timeout settings the DIY unlock click reads. */
object AdRewardController {
    suspend fun preload() = GalvedexRewardManager.fetchRewardConfig(false)
}
