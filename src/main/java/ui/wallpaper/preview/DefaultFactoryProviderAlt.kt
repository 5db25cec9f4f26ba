/*
 * Produces a ViewModelProvider.Factory on each invocation. It prefers the default factory of the
 * lazily resolved owner.
 */
package ui.wallpaper.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProviderAlt(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // Reading ownerLazy.value resolves the owner on first use.
        val owner = ownerLazy.value
        // If the owner has no default factory, the fragment's default factory is returned instead.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
