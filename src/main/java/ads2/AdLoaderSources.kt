package ads2

import ad.report.AdRevenueReporter
import adapter.AdAdapter
import ads.MaxAdapter
import config.MaxConfig

/** The ad networks AdManager registers with loader.AdLoaderFactory at start-up. */
object AdLoaderSources {
    val sources: List<AdAdapter>
        get() = listOf(MaxAdapter(MaxConfig(listener = { _, ad -> AdRevenueReporter.reportRevenue(ad.revenue) })))
}
