/*
 * Lazily builds the log line for a start attempted on a finishing activity.
 */
package ad.loader

internal class StartFinishingMessage(private val request: AdRequest) : () -> String {
    override fun invoke(): String = "${request.oid} , start(), activity is finishing"
}
