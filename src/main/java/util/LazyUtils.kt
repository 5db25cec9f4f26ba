package util

object LazyUtils {
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** A lazy value made under the thread-safety mode of the given ordinal of LazyThreadSafetyMode. */
    fun <T> createLazy(mode: Int, initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.values()[mode], initializer)
}
