/*
 * Single-method callback interface that takes one item of type C.
 */
package app.callback

fun interface Consumer<C> {
    fun accept(item: C)
}
