/*
 * Interface for anything that can report an integer count.
 */
package app.callback

interface Countable {
    fun count(): Int
}
