/*
 * Produces view model creation extras on demand from a lazily resolved store owner, so the owner
 * is not looked up until the first call.
 */
package sticker3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CreationExtrasLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        val hasFactory = owner as? HasDefaultViewModelProviderFactory
        // Owners without a default factory yield CreationExtras.Empty rather than null.
        return hasFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
