package adcore

typealias AdListener = ads2.AdRewardListener
