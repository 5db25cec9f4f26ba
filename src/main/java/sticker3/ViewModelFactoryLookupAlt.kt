/*
 * When invoked, chooses the view model factory: the lazily resolved owner's default factory if the
 * owner offers one, else the fragment's own default factory.
 */
package sticker3

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelFactoryLookupAlt(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        val hasFactory = owner as? HasDefaultViewModelProviderFactory
        // A store owner that does not implement HasDefaultViewModelProviderFactory falls back to
        // the fragment's factory.
        return hasFactory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
