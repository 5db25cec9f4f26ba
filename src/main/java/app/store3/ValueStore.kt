/*
 * Process-wide concurrent key-value map for handing values between components.
 */
package app.store3

import java.util.concurrent.ConcurrentHashMap

object ValueStore {
    private val store = ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> take(key: String, default: T, remove: Boolean): T {
        val result = store[key]
        if (remove) {
            store.remove(key)
        }
        // An absent key yields default. Because the cast is unchecked, a wrong type fails only
        // where the caller uses the value.
        return result as T? ?: default
    }

    fun put(key: String, value: Any): ValueStore {
        store[key] = value
        return this
    }
}
