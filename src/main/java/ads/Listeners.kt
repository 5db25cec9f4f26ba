package ads

/** The rewarded placement listener, under the names pages import it by. */
typealias AdCallback = ads2.AdRewardListener

typealias LazyHolder = ads2.LazyHolder
