/*
 * Stateless Boolean action that always reports true, for any callback that needs one.
 */
package app.selledor.settings

object AlwaysTrueAction : () -> Boolean {
    override fun invoke(): Boolean = true
}
