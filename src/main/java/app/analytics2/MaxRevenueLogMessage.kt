/*
 * Lazily builds a MAX revenue log line from the revenue data's string form.
 */
package app.analytics2

import attribution.AdRevenueData

internal class MaxRevenueLogMessage(private val revenue: AdRevenueData) : () -> String {
    override fun invoke(): String {
        return "revenueMAX $revenue"
    }
}
