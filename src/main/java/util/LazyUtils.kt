package util

object LazyUtils {
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
