package common

import app.util.click.ErrorState

/** A one-shot LiveData event, handled once through [ErrorState.getContentIfNotHandled]. */
class Event<out T>(content: T) : ErrorState<T>(content)
