/*
 * Process-wide locator that builds services from a pluggable factory and caches them by class
 * name. factory and cache start as null, so resolve can neither create nor reuse anything until
 * both are assigned.
 */
package app.services

import provider.ServiceFactory
import util.LazyUtils
import java.util.HashMap

class ServiceLocator {
    companion object {
        val instanceLazy = LazyUtils.createLazy(1) {
            ServiceLocator()
        }

        fun getInstance() = instanceLazy.value

    }

    @JvmField
    var factory: ServiceFactory? = null
    @JvmField
    var cache: HashMap<String, Any?>? = null

    fun <T> resolve(clazz: Class<T>): T? {
        val key = clazz.name
        // Only non-null results are cached, so a null from the factory is retried on the next
        // call.
        var t = cache?.get(key)
        if (t != null) {
            return t as T
        }
        try {
            t = factory?.create(clazz)
            if (t == null) {
                return t as T?
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return t as T?
        }
        try {
            cache?.set(key, t)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return t as T?
    }
}
