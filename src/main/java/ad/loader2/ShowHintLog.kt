/*
 * Builds, when invoked, a hint line that names the ad source given as the message.
 */
package ad.loader2

class ShowHintLog(private val message: String) : () -> String {
    override fun invoke(): String {
        return StringBuilder().append("ads from ").append(message).append(" should be shown with show()").toString()
    }
}
