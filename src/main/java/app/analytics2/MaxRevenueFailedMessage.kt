/*
 * Lazily builds a MAX revenue failure log text that names only the result's ad unit id.
 */
package app.analytics2

import com.kk.adpack.max.model.MaxAdResult

internal class MaxRevenueFailedMessage(private val result: MaxAdResult) : () -> String {
    override fun invoke(): String {
        return "revenueMAX ${result.adUnitId} failed"
    }
}
