/*
 * Defers to the wrapped producer on every call, returning whatever owner it yields.
 */
package ui.wallpaper.preview

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProviderAlt(private val producer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        return producer.invoke()
    }
}
