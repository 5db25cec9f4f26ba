/*
 * Lazily builds an init-failure log text, using the exception's simple class name when it has no
 * message.
 */
package app.analytics2

internal class InitFailedMessage(private val error: Exception) : () -> String {
    override fun invoke(): String {
        return "Singular init failed: ${error.message ?: error.javaClass.simpleName}"
    }
}
