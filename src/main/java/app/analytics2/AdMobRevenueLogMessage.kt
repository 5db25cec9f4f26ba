/*
 * Lazily builds a log line from the AdMob revenue data's string form.
 */
package app.analytics2

import attribution.AdRevenueData

internal class AdMobRevenueLogMessage(private val revenue: AdRevenueData) : () -> String {
    override fun invoke(): String {
        return "revenueAdMob $revenue"
    }
}
