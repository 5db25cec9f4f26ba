/*
 * Observer that runs the callback only for the first read of each ConsumableEvent. Null content is
 * never passed on.
 */
package app.utils

import androidx.lifecycle.Observer

class EventObserver<T>(private val callback: (T) -> Unit) : Observer<ConsumableEvent<T>> {
    override fun onChanged(event: ConsumableEvent<T>) {
        val consumed = event.getContentIfNotHandled()

        consumed?.let {
            callback(it)
        }
    }
}
