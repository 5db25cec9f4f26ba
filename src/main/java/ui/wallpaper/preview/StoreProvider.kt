/*
 * Yields the view-model store of a lazily resolved owner, resolving the owner on first call.
 */
package ui.wallpaper.preview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
