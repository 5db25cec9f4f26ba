/*
 * Supplies the fixed text "onCoverShow() realCall" as a singleton String-returning function.
 */
package app.sticker3

internal object CoverShowRealLog : () -> String {
    override fun invoke(): String = "onCoverShow() realCall"
}
