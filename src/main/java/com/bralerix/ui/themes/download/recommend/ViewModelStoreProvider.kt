/*
 * Returns the owner's view model store; the lazy owner is resolved on first use and reused
 * afterwards.
 */
package com.bralerix.ui.themes.download.recommend

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
