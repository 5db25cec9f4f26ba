/*
 * Returns the ViewModelStore of a lazily held owner, reading the Lazy only when invoked, so owner
 * resolution is deferred.
 */
package sticker3

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambdaAlt(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
