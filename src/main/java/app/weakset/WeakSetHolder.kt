/*
 * One shared set that holds its elements only by weak reference.
 */
package app.weakset

import java.util.Collections
import java.util.WeakHashMap

object WeakSetHolder {
    val EMPTY: Set<Any> = Collections.newSetFromMap(WeakHashMap())
}
