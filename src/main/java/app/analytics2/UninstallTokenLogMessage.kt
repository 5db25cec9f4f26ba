/*
 * Lazily builds an uninstall-tracking log line that includes the given FCM device token.
 */
package app.analytics2

internal class UninstallTokenLogMessage(private val fcmToken: String) : () -> String {
    override fun invoke(): String {
        return "trackUninstall fcmDeviceToken $fcmToken"
    }
}
