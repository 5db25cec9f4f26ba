package app.util.click

import androidx.lifecycle.Observer

/** Observes one-shot [ErrorState] events: calls [onEvent] once per event. */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<ErrorState<T>> {
    override fun onChanged(value: ErrorState<T>) {
        value.getContentIfNotHandled()?.let(onEvent)
    }
}
