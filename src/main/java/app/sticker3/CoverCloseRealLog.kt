/*
 * Supplies the fixed text "onCoverClose() realCall" as a singleton String-returning function.
 */
package app.sticker3

internal object CoverCloseRealLog : () -> String {
    override fun invoke(): String = "onCoverClose() realCall"
}
