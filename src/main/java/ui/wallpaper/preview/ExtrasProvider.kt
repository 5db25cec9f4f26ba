/*
 * Supplies view-model creation extras from a lazily resolved owner, using the owner's default
 * extras when it has a default factory, otherwise empty extras.
 */
package ui.wallpaper.preview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
