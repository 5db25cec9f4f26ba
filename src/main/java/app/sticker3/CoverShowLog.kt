/*
 * Supplies the fixed text "onCoverShow()" as a singleton function returning a String.
 */
package app.sticker3

internal object CoverShowLog : () -> String {
    override fun invoke(): String = "onCoverShow()"
}
