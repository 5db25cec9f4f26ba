/*
 * Three singletons share the adEntry the sealed base passes to AdLoader, so they differ only by
 * identity.
 */
package app.analytics3

import ads2.AdLoader

sealed class TaFeedNaBase : AdLoader(adEntry = "ta_feed_na") {

    object FeedNaKindA : TaFeedNaBase()

    object FeedNaKindB : TaFeedNaBase()

    object FeedNaKindC : TaFeedNaBase()

    /**
     * Each getter returns its object typed as TaFeedNaBase, widening it to the sealed base.
     */
    companion object {
        val FEED_NA_KIND_A: TaFeedNaBase get() = FeedNaKindA
        val FEED_NA_KIND_B: TaFeedNaBase get() = FeedNaKindB
        val FEED_NA_KIND_C: TaFeedNaBase get() = FeedNaKindC
    }
}
