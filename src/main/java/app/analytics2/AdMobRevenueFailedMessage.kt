/*
 * Lazily builds a log text saying AdMob revenue for the given name failed.
 */
package app.analytics2

internal class AdMobRevenueFailedMessage(private val name: String) : () -> String {
    override fun invoke(): String {
        return "revenueAdMob $name failed"
    }
}
