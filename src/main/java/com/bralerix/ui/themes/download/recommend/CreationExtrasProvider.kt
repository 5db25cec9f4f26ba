/*
 * Supplies the CreationExtras for a view model request, resolving the lazy owner when invoked.
 */
package com.bralerix.ui.themes.download.recommend

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        // An owner that does not implement HasDefaultViewModelProviderFactory yields
        // CreationExtras.Empty, so the result is never null.
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
