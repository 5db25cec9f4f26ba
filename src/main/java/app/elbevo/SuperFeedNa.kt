package app.elbevo

import ads2.AdLoader

object SuperFeedNa : AdLoader(
    placementKey = "super_feed_na"
)
