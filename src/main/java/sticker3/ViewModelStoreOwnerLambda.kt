/*
 * Casts each result of an untyped producer to ViewModelStoreOwner when invoked.
 */
package sticker3

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerLambda(
    private val producer: Function0<Any?>,
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // A null or non-owner result makes this cast throw.
        return producer() as ViewModelStoreOwner
    }
}
