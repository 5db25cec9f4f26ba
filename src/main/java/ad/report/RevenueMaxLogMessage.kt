/*
 * Builds a log text from the bundle's string form, only when invoked.
 */
package ad.report

import android.os.Bundle

class RevenueMaxLogMessage(private val bundle: Bundle) : () -> String {

    override fun invoke(): String {
        return "revenueMAX $bundle"
    }
}
