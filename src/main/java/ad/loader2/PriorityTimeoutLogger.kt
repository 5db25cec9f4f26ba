/*
 * Builds the log text for the priority-first timeout of the given oid.
 */
package ad.loader2

internal class PriorityTimeoutLogger(private val oid: String) : () -> String {
    override fun invoke(): String = "$oid priority first timeout"
}
