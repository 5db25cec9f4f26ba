/*
 * One shared instance lazily supplies a fixed uninstall-tracking failure log text.
 */
package app.analytics2

internal object UninstallFailedMessage : () -> String {
    override fun invoke(): String {
        return "trackUninstall failed"
    }
}
