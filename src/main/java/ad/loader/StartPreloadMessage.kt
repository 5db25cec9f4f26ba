/*
 * Lazily builds a log line naming the request's ad id and its preload flag.
 */
package ad.loader

internal class StartPreloadMessage(private val request: AdRequest, private val preload: Boolean) : () -> String {

    override fun invoke(): String = "${request.oid} , start(), preload=$preload"

}
