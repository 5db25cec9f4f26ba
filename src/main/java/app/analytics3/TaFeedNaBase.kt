package app.analytics3

import ads2.AdLoader

sealed class TaFeedNaBase : AdLoader(adEntry = "ta_feed_na") {

    object FeedNaKindA : TaFeedNaBase()

    object FeedNaKindB : TaFeedNaBase()

    object FeedNaKindC : TaFeedNaBase()
}
