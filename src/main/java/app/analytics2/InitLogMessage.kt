/*
 * Lazily builds an init log line from the attribution config's string form.
 */
package app.analytics2

import attribution.AttributionConfig

internal class InitLogMessage(private val config: AttributionConfig) : () -> String {
    override fun invoke(): String {
        return "init $config"
    }
}
