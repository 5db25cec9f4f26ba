/*
 * Wraps a producer function; every invoke calls that producer again, so no owner is cached here.
 */
package com.bralerix.ui.themes.download.recommend

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
