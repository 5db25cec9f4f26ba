/*
 * A singleton function object that returns true every time it is invoked.
 */
package app.britenix.viewmodel

object AlwaysTrueProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
