/*
 * Sends any uncaught coroutine failure to the loader's onError callback. The exception itself is
 * dropped, and nothing runs when onError is null.
 */
package app.box2d.data

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoaderExceptionHandler(private val loader: BoxElementsLoader) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        loader.onError?.invoke()
    }
}
