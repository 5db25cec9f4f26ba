/*
 * Builds a log text naming the failed result's ad unit id, only when invoked.
 */
package ad.report

import com.kk.adpack.max.model.MaxAdResult

class MaxAdFailureMessage(private val result: MaxAdResult): () -> String {

    override fun invoke(): String {
        return "revenueMAX ${result.adUnitId} failed"
    }
}
