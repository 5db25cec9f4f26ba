/*
 * Library-group shared state: an item list, a concurrent listener set, a ready flag and a payload
 * type holding a name and headers.
 */
package shared

import androidx.annotation.RestrictTo
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 注册表。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object Registry {
    @JvmField
    internal val items = ArrayList<Any>()
    internal val listeners = CopyOnWriteArraySet<Any>()

    internal var isReady = false

    class Payload(var name: String, var headers: Map<String, String>)
}
