/*
 * Supplies the fixed text "onCoverClose()" as a singleton function returning a String.
 */
package app.sticker3

internal object CoverCloseLog : () -> String {
    override fun invoke(): String = "onCoverClose()"
}
