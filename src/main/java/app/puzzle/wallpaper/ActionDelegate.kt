/*
 * Adapts a no-result action into a callback that runs it and then returns true.
 */
package app.puzzle.wallpaper

internal class ActionDelegate(private val action: () -> Unit) : () -> Boolean {

    override fun invoke(): Boolean {
        action.invoke()
        return true
    }
}
