package app.util.click

/** A value posted through LiveData that is to be handled only once (a one-shot event). */
open class ErrorState<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** The value, or null once it has been handled. */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
